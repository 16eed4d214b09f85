package com.lanbemex.ws.utileria;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Turns Java dates into the XMLGregorianCalendar that the generated web service types take.
 */
public class XMLGregorianCalendarUtil {

	/**
	 * One factory serves all conversions. It is created once, when the class loads.
	 */
	private static final DatatypeFactory DATATYPE_FACTORY;

	static {
		try {
			DATATYPE_FACTORY = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			// If this fails, the class fails to initialise. The first use throws
			// ExceptionInInitializerError and later uses throw NoClassDefFoundError.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Keeps date, time and the JVM's time zone offset; null gives null.
	 */
	public static XMLGregorianCalendar asXMLGregorianCalendar(Date data) {
		if (data == null) {
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(data);
		return DATATYPE_FACTORY.newXMLGregorianCalendar(calendar);
	}

	/**
	 * Keeps date, time and the calendar's time zone; null gives null.
	 */
	public static XMLGregorianCalendar asXMLGregorianCalendar(Calendar data) {
		if (data == null) {
			return null;
		}
		// The copy takes both the time zone and the instant of data, so the offset written is the
		// one data carries.
		GregorianCalendar calendar = new GregorianCalendar(data.getTimeZone());
		calendar.setTimeInMillis(data.getTimeInMillis());
		return DATATYPE_FACTORY.newXMLGregorianCalendar(calendar);
	}

}
