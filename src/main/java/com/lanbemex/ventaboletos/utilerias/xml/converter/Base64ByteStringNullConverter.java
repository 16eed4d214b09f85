/*
 * Decodes Base64 text into byte arrays for XStream, applying only to the byte[] type and turning
 * an empty string into null rather than an empty array.
 */
package com.lanbemex.ventaboletos.utilerias.xml.converter;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.util.Base64;

public class Base64ByteStringNullConverter extends AbstractSingleValueConverter {

	public boolean canConvert(Class type) {
		return byte[].class.equals(type);
	}

	@Override
	public Object fromString(String value) {
		if (value.equals("")) {
			return (Byte) null;
		} else {
			return Base64.getDecoder().decode(value);
		}
	}
}
