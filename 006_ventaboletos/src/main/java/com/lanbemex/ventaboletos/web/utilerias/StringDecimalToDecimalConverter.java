/*
 * Converts between BigDecimal bean values and comma-decimal text for ZK data binding.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

public class StringDecimalToDecimalConverter implements TypeConverter {

	private static final String FORMAT = "#####0.00";

	public StringDecimalToDecimalConverter() {
	}

	@Override
	public Object coerceToUi(Object val, Component comp) {
		if (val != null) {
			String format = (String) comp.getAttribute("format");
			if (format == null) {
				format = FORMAT;
			}

			// pt-BR symbols give a comma decimal point. The default pattern has no grouping, so
			// 1234.5 shows as "1234,50"; a component's "format" attribute can replace the pattern.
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
			// Dots are dropped as grouping and the comma becomes the decimal point, so "1.234,50"
			// becomes 1234.50. Blank text maps to null.
			return val.toString().trim().isEmpty() ? null : new BigDecimal(val.toString().replace(".", "").replace(",", "."));
		}
		return null;
	}
}
