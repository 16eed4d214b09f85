package com.lanbemex.ventaboletos.utilerias.xstream;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * SQL timestamps as "yyyy-MM-dd HH:mm:ss.SSS" in the local time zone of the point of sale, as the
 * server writes them, instead of XStream's UTC form.
 */
public class SqlTimestampConverterSCO extends AbstractSingleValueConverter {

	private static final String FORMATO = "yyyy-MM-dd HH:mm:ss.SSS";

	public boolean canConvert(Class type) {
		return Timestamp.class.equals(type);
	}

	@Override
	public String toString(Object obj) {
		// A new SimpleDateFormat is made per call because an instance holds parsing state and must
		// not be shared between threads. It uses the JVM default time zone.
		return new SimpleDateFormat(FORMATO).format((Timestamp) obj);
	}

	/**
	 * Also reads the text without milliseconds ("2024-03-15 10:30:00").
	 */
	@Override
	public Object fromString(String str) {
		try {
			// Parsing is lenient by default, so month 13 rolls into the next year. ".5" is read as
			// 5 milliseconds, not 500.
			return new Timestamp(new SimpleDateFormat(str.indexOf('.') < 0 ? "yyyy-MM-dd HH:mm:ss" : FORMATO).parse(str).getTime());
		} catch (ParseException e) {
			throw new ConversionException("Timestamp invalido: " + str, e);
		}
	}
}
