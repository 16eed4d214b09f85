/*
 * Supplies fixed day/month/year and 24-hour patterns, ignoring the requested style and locale.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Locale;

import org.zkoss.text.DateFormatInfo;

public class MyDateFormatInfo implements DateFormatInfo{

    @Override
    public String getDateFormat(int style, Locale locale) {
        return "dd/MM/yyyy";
    }

    @Override
	public String getTimeFormat(int style, Locale locale) {
    	return "HH:mm";
	}

	@Override
	public String getDateTimeFormat(int dateStyle, int timeStyle, Locale locale) {
		return "dd/MM/yyyy HH:mm";
	}
}
