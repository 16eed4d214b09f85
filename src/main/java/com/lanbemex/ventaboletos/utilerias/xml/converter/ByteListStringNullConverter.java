/*
 * Lets XStream turn semicolon-separated text such as "1;;3" into a List of Byte values, here [1,
 * 3], skipping empty segments.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.util.ArrayList;
import java.util.List;

public class ByteListStringNullConverter extends AbstractSingleValueConverter {
	
	/**
	 * Matches any List or ArrayList field, whatever its element type.
	 */
	public boolean canConvert(Class klass) {
        return klass.equals(java.util.List.class) || klass.equals(java.util.ArrayList.class);
    }
   
    public Object fromString(String value) {

    	List<Byte> list = new ArrayList<Byte>();
    	String[] idList = value.split(";");
    	
    	for(String id : idList)
    		if(id != null && !id.equals(""))
    			list.add(Byte.valueOf(id));
    	
    	return list;
    }

}
