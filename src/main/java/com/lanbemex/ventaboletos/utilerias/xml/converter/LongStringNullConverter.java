/*
 * Reads long and Long values for XStream, returning null for empty text or for "null" in any
 * letter case.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class LongStringNullConverter extends AbstractSingleValueConverter {
	
	public boolean canConvert(Class klass) {
        return (klass.equals(long.class) || klass.equals(Long.class));
    }
   
    public Object fromString(String value) {
        if (value.equals("") || value.equalsIgnoreCase("null")) {
            return (Long)null;
        }
        
        // Decodes decimal, hex and leading-zero octal, so "010" gives 8; values outside the long
        // range throw NumberFormatException.
        return Long.decode(value); 
    }

}
