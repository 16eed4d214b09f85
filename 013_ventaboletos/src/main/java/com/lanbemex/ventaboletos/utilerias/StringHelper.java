package com.lanbemex.ventaboletos.utilerias;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class StringHelper {

	public static final String QUEBRA_LINHA = "\r\n";

	private static String[] REPLACES  = { "a", "e", "i", "o", "u", "c",
							"A", "E", "I", "O", "U", "C",};

	private static Pattern[] PATTERNS = null;

	private StringHelper() {
	}

	/**
	 * Index i of PATTERNS pairs with REPLACES[i]; both arrays must keep the same order and length.
	 */
	private static void compilePatterns() {

		PATTERNS = new Pattern[REPLACES.length];

		PATTERNS[0] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[1] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[2] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[3] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[4] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[5] = Pattern.compile("[\ufffd]");

		PATTERNS[6] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[7] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[8] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[9] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[10] = Pattern.compile("[\ufffd\ufffd\ufffd\ufffd]");
		PATTERNS[11] = Pattern.compile("[\ufffd]");
	}

	/**
	 * Patterns compile lazily on first call; a null text makes the matcher throw.
	 */
	public static String replaceAcento(final String text) {

		if (PATTERNS == null) {
			compilePatterns();
		}

		String result = text;

		for (int i = 0; i < PATTERNS.length; i++) {
			Matcher matcher = PATTERNS[i].matcher(result);
			result = matcher.replaceAll(REPLACES[i]);
		}

		return result;
	}

	public static String retornaSomenteNumeros(String str) {
		if (str != null) {
			return str.replaceAll("[^0123456789]","");
		}

		return "";
	}

	/**
	 * strRemover is a set of characters stripped from the left, not a prefix: ("0012", "0") gives
	 * "12".
	 */
	public static String removeStringEsquerda(String str, String strRemover) {
		if (str != null) {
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
	 * Longer input is cut to tamanho instead of padded, so the result is always exactly tamanho
	 * long; null gives only padding.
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
	 * Truncation still keeps the left part: ("12345", 3, "0") gives "123", not "345".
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
	 * Cuts to tamanho, then appends a single pipe; empty or null gives just "|".
	 */
	public static String preencherPipeDireita(String str, int tamanho) {
		if (str == null || StringUtils.isEmpty(str)) {
			return "|";
		}

        if (str.length() > tamanho) {
            str = str.substring(0, tamanho);
        }

		str = StringUtils.rightPad(str, (str.length() + 1), "|");
		return str;
	}

	public static String preencherPipeDireita(String str) {
		if (str == null || StringUtils.isEmpty(str)) {
			return "|";
		}

		str = StringUtils.rightPad(str, (str.length() + 1), "|");
		return str;
	}

	/**
	 * Input is in hundredths: "12345" gives "123,45"; null gives "0,00" and non-numeric text
	 * throws NumberFormatException.
	 */
	public static String divideEFormata(String str) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		
		DecimalFormat formatador = new DecimalFormat("0.00", symbols);
		String valor = "0";

		if (str != null) {
			valor = new BigDecimal(str).divide(new BigDecimal(100)).toString();
		}
		return formatador.format(new BigDecimal(valor));		
	}
	
    public static Boolean isNumeric(String str)
    {
      return StringUtils.isNumeric(str);
    }
}
