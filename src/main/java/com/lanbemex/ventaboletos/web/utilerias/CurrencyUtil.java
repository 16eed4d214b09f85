package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Classe para formatação de valores em moeda e porcentagem.
 */
public final class CurrencyUtil {

	/**
	 * Retorna a string formatada para moeda corrente conforme o idioma definido.
	 *
	 * @param value o valor
	 * @param locale o idioma
	 * @return Moeda formatada como String
	 */
	public static String getCurrencyStrFromStr(String value, Locale locale) {
		// The string must use a dot decimal point, since Double.parseDouble ignores the locale;
		// "1234.5" in Brazilian locale gives "R$ 1.234,50".
		NumberFormat moedaFormat = NumberFormat.getCurrencyInstance(locale);
		return moedaFormat.format(Double.parseDouble(value));
	}

	/**
	 * Retorna a string formatada para moeda corrente conforme o idioma definido.
	 *
	 * @param value o valor
	 * @param locale o idioma
	 * @return Moeda formatada como String
	 */
	public static String getCurrencyBigDecimalFromStr(BigDecimal value, Locale locale) {
		NumberFormat moedaFormat = NumberFormat.getCurrencyInstance(locale);
		return moedaFormat.format(value.doubleValue());
	}

	/**
	 * Retorna a string formatada para porcentagem conforme o idioma definido.
	 *
	 * @param value o valor
	 * @param locale o idioma
	 * @return Porcentagem formatada como String
	 */
	public static String getPercentStrFromStr(String value, Locale locale) {
		// The value is a fraction: "0.125" is shown as 12.50%, not 0.13%.
		NumberFormat percentFormat = NumberFormat.getPercentInstance(locale);
		percentFormat.setMinimumFractionDigits(2);
		return percentFormat.format(Double.parseDouble(value));
	}

	/**
	 * Retorna a string formatada para porcentagem conforme o idioma definido.
	 *
	 * @param value o valor
	 * @param locale o idioma
	 * @return Porcentagem formatada como String
	 */
	public static String getPercentBigDecimalFromStr(BigDecimal value, Locale locale) {
		// The value is a fraction, as in getPercentStrFromStr; 0.5 is shown as 50.00%.
		NumberFormat percentFormat = NumberFormat.getPercentInstance(locale);
		percentFormat.setMinimumFractionDigits(2);
		return percentFormat.format(value.doubleValue());

	}
}
