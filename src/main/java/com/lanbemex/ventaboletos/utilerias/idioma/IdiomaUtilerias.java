package com.lanbemex.ventaboletos.utilerias.idioma;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts and number formats in the language of the point of sale (the JVM default locale). The
 * texts come from the bundle com.lanbemex.ventaboletos.utilerias.idioma.Idioma.
 */
public class IdiomaUtilerias {

	private static final String BUNDLE = "com.lanbemex.ventaboletos.utilerias.idioma.Idioma";

	public static Locale getDefaultLocale() {
		// Read on every call, so a later change of the JVM default locale applies at once.
		return Locale.getDefault();
	}

	/**
	 * The text for the key; when the bundle or the key is missing the key itself is returned, so
	 * a screen or ticket still shows something readable.
	 */
	public static String getTraduccion(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE, getDefaultLocale()).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Two decimals with the locale's separators, for example 1234.5 gives "1.234,50" in pt_BR.
	 */
	public static String formatearNumero(double valor) {
		NumberFormat nf = NumberFormat.getNumberInstance(getDefaultLocale());
		// Rounding is half-even by default, so 0.125 gives "0.12" in en_US.
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		return nf.format(valor);
	}

	/**
	 * Reads a number written with the locale's separators, so "1.234,50" gives 1234.50 in pt_BR.
	 */
	public static BigDecimal converteStringBigDecimal(String valor) throws ParseException {
		DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(getDefaultLocale());
		df.setParseBigDecimal(true);
		// Parsing stops at the first character it cannot read, so "12,5x" gives 12.5 in pt_BR
		// without an error.
		return (BigDecimal) df.parse(valor);
	}
}
