/*
 * Static text helpers for fixed-format output: stripping accents, keeping only digits, trimming
 * leading characters, padding or truncating to a fixed width, appending a pipe, and dividing a
 * numeric string by 100 into a two-decimal value with a comma. The accent patterns are compiled on
 * the first replaceAcento call and cached in a static array.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class StringHelper {

	public static final String QUEBRA_LINHA = "\r\n";

	/**
	 * Entry i replaces every match of PATTERNS[i], so both arrays must keep the same order and
	 * length.
	 */
	private static String[] REPLACES  = { "a", "e", "i", "o", "u", "c",
							"A", "E", "I", "O", "U", "C",};

	private static Pattern[] PATTERNS = null;

	private StringHelper() {
	}

	private static void compilePatterns() {

		PATTERNS = new Pattern[REPLACES.length];

		PATTERNS[0] = Pattern.compile("[\u00e0\u00e1\u00e2\u00e3\u00e4]");
		PATTERNS[1] = Pattern.compile("[\u00e8\u00e9\u00ea\u00eb]");
		PATTERNS[2] = Pattern.compile("[\u00ec\u00ed\u00ee\u00ef]");
		PATTERNS[3] = Pattern.compile("[\u00f2\u00f3\u00f4\u00f5\u00f6]");
		PATTERNS[4] = Pattern.compile("[\u00f9\u00fa\u00fb\u00fc]");
		PATTERNS[5] = Pattern.compile("[\u00e7]");

		PATTERNS[6] = Pattern.compile("[\u00c0\u00c1\u00c2\u00c3\u00c4]");
		PATTERNS[7] = Pattern.compile("[\u00c8\u00c9\u00ca\u00cb]");
		PATTERNS[8] = Pattern.compile("[\u00cc\u00cd\u00ce\u00cf]");
		PATTERNS[9] = Pattern.compile("[\u00d2\u00d3\u00d4\u00d5\u00d6]");
		PATTERNS[10] = Pattern.compile("[\u00d9\u00da\u00db\u00dc]");
		PATTERNS[11] = Pattern.compile("[\u00c7]");
	}

	public static String replaceAcento(final String text) {

		// Patterns are built once on first use and reused afterwards.
		if (PATTERNS == null) {
			compilePatterns();
		}

		// Each pass works on the previous pass's output, so all twelve character sets are replaced
		// in one call.
		String result = text;

		for (int i = 0; i < PATTERNS.length; i++) {
			Matcher matcher = PATTERNS[i].matcher(result);
			result = matcher.replaceAll(REPLACES[i]);
		}

		return result;
	}

	public static String retornaSomenteNumeros(String str) {
		if (str != null) {
			// e.g. "(55) 12-3" becomes "55123"; null gives an empty string.
			return str.replaceAll("[^0123456789]","");
		}

		return "";
	}

	public static String removeStringEsquerda(String str, String strRemover) {
		if (str != null) {
			// stripStart treats strRemover as a set of characters, not a prefix: stripping "0"
			// from "00120" gives "120".
			str = StringUtils.stripStart(str, strRemover);
			return str;
		}
		return "";
	}

	public static String preencherStringEspacoDireita(String str, int tamanho) {
		return preencherStringDireita(str, tamanho, " ");
	}

	public static String preencherStringEspacoEsquerda(String str, int tamanho) {
		return preencherStringEsquerda(str, tamanho, " ");
	}

	public static String preencherZeroDireita(String str, int tamanho) {
		return preencherStringDireita(str, tamanho, "0");
	}

	public static String preencherZeroEsquerda(String str, int tamanho) {
		return preencherStringEsquerda(str, tamanho, "0");
	}

	public static String preencherZeroEsquerda(Integer val, int tamanho) {
		String value =  (val == null ? "" : val.toString());
		return preencherStringEsquerda(value, tamanho, "0");
	}

	/**
	 * For non-negative tamanho the result has exactly tamanho characters: longer input keeps its
	 * first characters, e.g. ("ABCDE", 3) gives "ABC", shorter input is padded after it, and null
	 * pads an empty string.
	 */
	public static String preencherStringDireita(String str, int tamanho, String preenchimento) {
		if (str != null) {
			if (str.length() > tamanho) {
				str = str.substring(0, tamanho);
			}
			else{
				str = StringUtils.rightPad(str, tamanho, preenchimento);
			}
			return str;
		}

		return StringUtils.rightPad("", tamanho, preenchimento);
	}

	/**
	 * Truncation still keeps the leftmost characters, so ("12345", 3, "0") gives "123", while
	 * ("7", 3, "0") gives "007".
	 */
	public static String preencherStringEsquerda(String str, int tamanho, String preenchimento) {
		if (str != null) {
			if (str.length() > tamanho) {
				str = str.substring(0, tamanho);
			}
			else{
				str = StringUtils.leftPad(str, tamanho, preenchimento);
			}
			return str;
		}

		return StringUtils.leftPad("", tamanho, preenchimento);
	}

	/**
	 * Null or empty input gives a lone "|"; otherwise the text, cut to tamanho, gets one pipe,
	 * e.g. ("ABCD", 2) gives "AB|".
	 */
	public static String preencherPipeDireita(String str, int tamanho) {
		if (str == null || StringUtils.isEmpty(str)) {
			return "|";
		}

        if (str.length() > tamanho) {
            str = str.substring(0, tamanho);
        }

		// Padding to length plus one appends exactly one pipe.
		str = StringUtils.rightPad(str, (str.length() + 1), "|");
		return str;
	}

	/**
	 * Same as the sized overload but never truncates.
	 */
	public static String preencherPipeDireita(String str) {
		if (str == null || StringUtils.isEmpty(str)) {
			return "|";
		}

		str = StringUtils.rightPad(str, (str.length() + 1), "|");
		return str;
	}

	/**
	 * e.g. "12345" gives "123,45" and null gives "0,00"; non-numeric text makes BigDecimal throw
	 * NumberFormatException.
	 */
	public static String divideEFormata(String str) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		
		DecimalFormat formatador = new DecimalFormat("0.00", symbols);
		String valor = "0";

		if (str != null) {
			// Division by 100 always terminates, so divide without a scale cannot throw
			// ArithmeticException here.
			valor = new BigDecimal(str).divide(new BigDecimal(100)).toString();
		}
		return formatador.format(new BigDecimal(valor));		
	}
	
    public static Boolean isNumeric(String str)
    {
      // Accepts only digit characters, so "-1" and "1.5" are false.
      return StringUtils.isNumeric(str);
    }
}
