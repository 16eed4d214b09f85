/*
 * Reads double and Double values for XStream, treating empty text as 0.0 rather than as null.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class DoubleStringNullConverter extends AbstractSingleValueConverter {
	
	public boolean canConvert(Class klass) {
        return (klass.equals(Double.class) || klass.equals(double.class));
    }
   
    public Double fromString(String value) {
    	
        if (value.equals("")) {
            return 0.0;
        }
       
        // parseDouble trims surrounding whitespace and accepts forms such as "1e3", but a comma
        // makes it throw.
        return Double.parseDouble(value);
    }

}
