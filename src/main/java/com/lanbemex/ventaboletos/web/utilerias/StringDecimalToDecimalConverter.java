/*
 * Data-binding converter between BigDecimal bean values and text with a comma decimal separator.
 * coerceToUi formats with the component's "format" attribute, or with two fixed decimals when it
 * is absent, using Brazilian Portuguese symbols, so 1234.5 shows as "1234,50". coerceToBean drops
 * the points, turns the comma into a point and parses, so "1.234,50" gives 1234.50.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

public class StringDecimalToDecimalConverter implements TypeConverter {

    private final static   String   FORMAT      = "#####0.00";

    public Object coerceToUi(Object val, Component comp) {
        if (val != null) {
            String format = (String) comp.getAttribute("format");
            if (format == null) {
                format = FORMAT;
            }
            DecimalFormat df = new DecimalFormat(format, new DecimalFormatSymbols(new Locale("pt", "BR")));
            return df.format(val);
        }
        return null;
    }

    public Object coerceToBean(Object val, Component cmpnt) {
        if (val == null) {
            return null;
        }
        if (val instanceof String) {
        	// Blank text gives null, and so does any value that is not a String.
        	return val.toString().trim().isEmpty() ? null : new BigDecimal(val.toString().replace(".", "").replace(",", "."));
        }
        return null;
    }
}
