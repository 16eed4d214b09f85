package com.lanbemex.ventaboletos.web.utilerias;

import java.util.Locale;

import org.zkoss.text.DateFormatInfo;

/**
 * Guarda mascara padrão para todos os formatos de datas do sistema
 * 
 */

public class MyDateFormatInfo implements DateFormatInfo {

	/**
	 * Every style and locale gets the same pattern, so dates always render as day/month/year.
	 */
	public String getDateFormat(int style, Locale locale) {
		return "dd/MM/yyyy";
	}

	public String getTimeFormat(int style, Locale locale) {
		return "HH:mm";
	}

	public String getDateTimeFormat(int dateStyle, int timeStyle, Locale locale) {
		return "dd/MM/yyyy HH:mm";
	}
}
