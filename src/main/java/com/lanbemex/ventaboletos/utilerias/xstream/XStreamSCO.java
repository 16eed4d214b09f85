/*
 * Builds a new XStream on each call, with SqlTimestampConverterSCO registered for serialization.
 */
package com.lanbemex.ventaboletos.utilerias.xstream;

import com.thoughtworks.xstream.XStream;

public class XStreamSCO {
	public static XStream newXStream() {
		XStream xstream = new XStream();

		xstream.registerConverter(new SqlTimestampConverterSCO());

		return xstream;
	}
}
