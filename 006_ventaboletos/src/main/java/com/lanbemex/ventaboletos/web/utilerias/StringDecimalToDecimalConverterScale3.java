/*
 * Does the same two-way BigDecimal conversion as the two-decimal converter, but the default
 * display pattern keeps three decimals.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

public class StringDecimalToDecimalConverterScale3 implements TypeConverter {

	private static final String FORMAT = "#####0.000";

	public StringDecimalToDecimalConverterScale3() {
	}

	public Object coerceToUi(Object val, Component comp) {
		if (val != null) {
			String format = (String) comp.getAttribute("format");
			if (format == null) {
				format = FORMAT;
			}

			// With pt-BR symbols and the default pattern, 1.5 is shown as "1,500" unless the
			// component sets a "format" attribute.
			DecimalFormat df = new DecimalFormat(format, new DecimalFormatSymbols(new Locale("pt", "BR")));
			return df.format(val);
		} else {
			return null;
		}
	}

	public Object coerceToBean(Object val, Component cmpnt) {
		if (val == null) {
			return null;
		} else if (val instanceof String) {
			// Grouping dots are removed before the comma becomes a point, so "1.234,567" parses to
			// 1234.567. Blank text gives null.
			return val.toString().trim().isEmpty() ? null : new BigDecimal(val.toString().replace(".", "").replace(",", "."));
		}
		return null;
	}
}
