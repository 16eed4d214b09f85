/*
 * Helpers that fit values into fixed-width text fields and format dates. Each width method turns
 * null into an empty string and cuts longer text down to its leading characters. The zero-fill
 * variants then pad the result to exactly the width.
 */
package com.lanbemex.ventaboletos.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormataUtil {


	/**
	 * This method only truncates: a shorter value comes back as it is, with no padding.
	 */
	public static String formatarValorPorTamanho(String value, int tamanho){

		value = value == null ? "" : value;

		if(value.length() > tamanho){
			value = value.substring(0, tamanho);			
		}

		return value;
	}

	/**
	 * The Integer and BigDecimal variants work on their toString text, so 12 at width 1 gives "1".
	 */
	public static String formatarValorPorTamanho(Integer valor, int tamanho){

		String value = valor == null ? "" : valor.toString();
		return formatarValorPorTamanho(value , tamanho);

	}

	public static String formatarValorPorTamanho(BigDecimal valor, int tamanho){

		String value = valor == null ? "" : valor.toString();
		return formatarValorPorTamanho(value , tamanho);

	}

	/**
	 * "123" at width 5 becomes "00123", and "123456" at width 4 becomes "1234".
	 */
	public static String formatarValorPorTamanhoZeroEsquerda(String value, int tamanho){

		value = value == null ? "" : value;

		if(value.length() > tamanho){
			value = value.substring(0, tamanho);
		}
		while(value.length() < tamanho) {

			value = "0" + value;
		}

		return value;
	}

	/**
	 * "123" at width 5 becomes "12300".
	 */
	public static String formatarValorPorTamanhoZeroDireita(String value, int tamanho){

		value = value == null ? "" : value;

		if(value.length() > tamanho){
			value = value.substring(0, tamanho);
		}
		while(value.length() < tamanho) {

			value = value + "0";
		}

		return value;
	}

	public static Date formataData(Date data){

		// A null date is replaced by the current time, so callers never get null back.
		if(data == null){
			data = new Date();
		}
		return data;

	}

	public static String formataDataToString(Date data, String defaultValue){

		if(data == null){
			return defaultValue;
		}
		// The pattern gives day, month and four-digit year with no separators; a new formatter is
		// built on each call, so no instance is shared between callers.
		SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");

		return format.format(data);

	}

	public static String formataDataToString(Date data, String defaultValue, String pattern){

		if(data == null){
			return defaultValue;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);

		return format.format(data);

	}
}
