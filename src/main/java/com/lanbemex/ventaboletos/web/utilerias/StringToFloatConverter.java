package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;

import org.zkoss.zk.ui.Component;
import org.zkoss.zkplus.databind.TypeConverter;

/**
 * Passes bean values to the UI unchanged and parses UI strings into Float.
 */
public class StringToFloatConverter implements TypeConverter {

	public Object coerceToUi(Object val, Component comp) {
		if (val != null) {
			return val;
		} 
		else  {
			return null;
		}
	}

	public Object coerceToBean(Object val, Component cmpnt) {
		if (val == null) {
			return null;
		} else if (val instanceof String) {
			// Parsing goes through BigDecimal, so the text must use a dot as the decimal point and
			// carry no grouping marks. Blank text gives null.
			return val.toString().trim().isEmpty() ? null : new BigDecimal(val.toString()).floatValue();
		}
		return null;
	}

}
