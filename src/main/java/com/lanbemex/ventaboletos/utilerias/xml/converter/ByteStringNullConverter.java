/*
 * Lets XStream read byte and Byte values, mapping empty element text to null instead of parsing
 * it.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class ByteStringNullConverter extends AbstractSingleValueConverter {
	
	public boolean canConvert(Class klass) {
        return (klass.equals(byte.class) || klass.equals(Byte.class));
    }
   
    public Object fromString(String value) {
        	
        if (value.equals("")) {
            return (Byte)null;
        }
       
        // Only decimal text from -128 to 127 parses; anything else throws NumberFormatException.
        return Byte.valueOf(value);
    }


}
