package com.lanbemex.ventaboletos.utilerias.xml.converter;

import java.math.BigDecimal;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * An empty string or "null" becomes a null BigDecimal. Other text is parsed with its commas
 * removed.
 */
public class BigDecimalStringNullConverter extends AbstractSingleValueConverter {
	
	public boolean canConvert(Class klass) {
        return klass.equals(BigDecimal.class);
    }

	@Override
	public Object fromString(String value) {
    	
        // A null value throws NullPointerException here. Spaces are not trimmed, so " 5" fails to
        // parse.
        if (value.equals("") || value.equalsIgnoreCase("null")) {
            return (BigDecimal)null;
        }
       
        // For example, "1,234.50" becomes 1234.50.
        return new BigDecimal(value.replace(",", ""));
	}

}
