/*
 * Reads float and Float values for XStream, returning null for empty text.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class FloatStringNullConverter extends AbstractSingleValueConverter {
	
	public boolean canConvert(Class klass) {
        return (klass.equals(float.class) || klass.equals(Float.class));
    }

	@Override
	public Object fromString(String value) {
    	
        if (value.equals("")) {
            return (Float)null;
        }
       
        // Commas are removed first, so "1,234.5" parses as 1234.5, while a decimal comma such as
        // "1,5" becomes 15.0.
        return Float.valueOf(value.replace(",", ""));
	}



}
