/*
 * Stand-in for the Oracle built-in functions that the code's SQL calls and that H2 1.4.200 (in
 * Oracle mode, standing in for the Oracle database) lacks: TO_NUMBER and DBMS_LOB.SUBSTR,
 * and REGEXP_REPLACE with Oracle's reading of it; and F_TO_DATE_DETERMINISTIC, the schema's own
 * function that the boarding-fee reports call on their ddMMyy cancellation dates. The script db/h2-oracle.sql, run by the connection URL's INIT, declares each as
 * an H2 function alias (CREATE ALIAS) over these static methods. Only the forms the code calls.
 */
package com.lanbemex.ventaboletos.h2;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FuncoesOracle {

	/** The largest amount DBMS_LOB.SUBSTR returns, and its default. */
	private static final int DBMS_LOB_MAXIMO = 32767;

	private FuncoesOracle() {
	}

	/**
	 * TO_NUMBER(texto): the number a text holds. Null or empty (Oracle's empty string is null)
	 * gives null; blanks around it are ignored; a text that is no number fails, as Oracle's
	 * ORA-01722 invalid number.
	 */
	public static BigDecimal toNumber(String texto) {
		if (texto == null || texto.trim().isEmpty()) {
			return null;
		}
		try {
			return new BigDecimal(texto.trim());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("ORA-01722: invalid number: " + texto);
		}
	}

	/** DBMS_LOB.SUBSTR(lob): the first 32767 characters. */
	public static String dbmsLobSubstr(String lob) {
		return dbmsLobSubstr(lob, DBMS_LOB_MAXIMO, 1);
	}

	/** DBMS_LOB.SUBSTR(lob, quantidade): the first quantidade characters. */
	public static String dbmsLobSubstr(String lob, Integer quantidade) {
		return dbmsLobSubstr(lob, quantidade, 1);
	}

	/**
	 * DBMS_LOB.SUBSTR(lob, quantidade, inicio): quantidade characters from position inicio (from 1).
	 * Null when an argument is null, quantidade is out of 1..32767, inicio is below 1 or past the
	 * end of the lob.
	 */
	public static String dbmsLobSubstr(String lob, Integer quantidade, Integer inicio) {
		if (lob == null || quantidade == null || inicio == null || quantidade < 1 || quantidade > DBMS_LOB_MAXIMO
				|| inicio < 1 || inicio > lob.length()) {
			return null;
		}
		return lob.substring(inicio - 1, Math.min(lob.length(), inicio - 1 + quantidade));
	}

	/**
	 * REGEXP_REPLACE(texto, padrao, substituto) as Oracle reads it: the POSIX classes in brackets
	 * ([:alnum:], [:digit:], ...) stand for those characters, a null substituto removes what
	 * matches, and an empty result is null (Oracle's empty string).
	 */
	public static String regexpReplace(String texto, String padrao, String substituto) {
		if (texto == null || padrao == null) {
			return texto;
		}
		Matcher classe = Pattern.compile("\\[:(alnum|alpha|digit|lower|upper|space|punct|xdigit|cntrl|print|graph|blank):\\]").matcher(padrao);
		StringBuffer javaPadrao = new StringBuffer();
		while (classe.find()) {
			String nome = classe.group(1);
			classe.appendReplacement(javaPadrao, Matcher.quoteReplacement("\\p{" + Character.toUpperCase(nome.charAt(0)) + nome.substring(1) + "}"));
		}
		classe.appendTail(javaPadrao);
		String resultado = Pattern.compile(javaPadrao.toString()).matcher(texto)
				.replaceAll(substituto == null ? "" : substituto);
		return resultado.isEmpty() ? null : resultado;
	}

	/**
	 * F_TO_DATE_DETERMINISTIC(texto): the day a ddMMyy text names ("050324" is 5 March 2024), as
	 * TO_DATE(texto, 'DDMMYY'); null or empty gives null, a text that is no such day fails.
	 */
	public static java.sql.Date toDateDeterministic(String texto) throws ParseException {
		if (texto == null || texto.trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat formato = new SimpleDateFormat("ddMMyy");
		formato.setLenient(false);
		return new java.sql.Date(formato.parse(texto.trim()).getTime());
	}

	/**
	 * REGEXP_SUBSTR(texto, padrao): the first part of texto that padrao matches (POSIX classes read
	 * as in REGEXP_REPLACE), or null when nothing matches, as Oracle gives it.
	 */
	public static String regexpSubstr(String texto, String padrao) {
		if (texto == null || padrao == null) {
			return null;
		}
		Matcher classe = Pattern.compile("\\[:(alnum|alpha|digit|lower|upper|space|punct|xdigit|cntrl|print|graph|blank):\\]").matcher(padrao);
		StringBuffer javaPadrao = new StringBuffer();
		while (classe.find()) {
			String nome = classe.group(1);
			classe.appendReplacement(javaPadrao, Matcher.quoteReplacement("\\p{" + Character.toUpperCase(nome.charAt(0)) + nome.substring(1) + "}"));
		}
		classe.appendTail(javaPadrao);
		Matcher parte = Pattern.compile(javaPadrao.toString()).matcher(texto);
		return parte.find() && !parte.group().isEmpty() ? parte.group() : null;
	}
}
