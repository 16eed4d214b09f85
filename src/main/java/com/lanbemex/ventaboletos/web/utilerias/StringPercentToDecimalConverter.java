/*
 * Formats and parses decimal values exactly as the two-decimal converter does, with pt-BR
 * separators. No factor of 100 is applied in either direction.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

public class StringPercentToDecimalConverter implements TypeConverter {

	private static final String FORMAT = "#####0.00";

	public StringPercentToDecimalConverter() {
	}

	@Override
	public Object coerceToUi(Object val, Component comp) {
		
		if (val != null) {
			String format = (String) comp.getAttribute("format");
			if (format == null) {
				format = FORMAT;
			}
			
			// With the default pattern, a value of 12.5 becomes "12,50".
			DecimalFormat df = new DecimalFormat(format, new DecimalFormatSymbols(new Locale("pt", "BR")));
			return df.format(val);
		} else {
			return null;
		}
	}

	@Override
	public Object coerceToBean(Object val, Component cmpnt) {
		if (val == null) {
			return null;
		} else if (val instanceof String) {
			// Input "1.012,5" becomes 1012.5. Empty or blank text becomes null, and input that is
			// not a String also yields null.
			return val.toString().trim().isEmpty() ? null : new BigDecimal(val.toString().replace(".", "").replace(",", "."));
		}
		return null;
	}
}
