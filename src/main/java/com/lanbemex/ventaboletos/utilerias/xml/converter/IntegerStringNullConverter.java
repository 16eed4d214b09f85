/*
 * Reads int and Integer values for XStream, turning empty text or "null" in any letter case into
 * null.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

public class IntegerStringNullConverter extends AbstractSingleValueConverter {
	
	public boolean canConvert(Class klass) {
        return (klass.equals(int.class) || klass.equals(Integer.class));
    }
   
    public Object fromString(String value) {
        if (value.equals("") || value.equalsIgnoreCase("null")) {
            return (Integer)null;
        }
        
        // Long.decode accepts decimal, hex with 0x or #, and octal with a leading 0, so "0x10"
        // gives 16.
        long lValue = Long.decode(value).longValue();
        // The upper bound is 0xffffffff, not the int maximum, so 32-bit unsigned hex passes and
        // the cast below wraps it: "0xffffffff" yields -1.
        if (lValue < -0x80000000L || lValue > 0xffffffffL) {    
            throw new NumberFormatException("For input string: \"" + value + '"');
        }
        
        return new Integer((int)lValue); 
    }

}
