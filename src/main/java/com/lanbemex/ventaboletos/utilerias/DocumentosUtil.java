package com.lanbemex.ventaboletos.utilerias;

import org.apache.commons.lang.StringUtils;

/**
 * Formatting of Brazilian document numbers.
 */
public class DocumentosUtil {

	private static final int TAMANHO_CNPJ = 14;

	/**
	 * Writes a CNPJ as 00.000.000/0000-00. Only the digits are kept, and fewer than 14 are padded
	 * with zeros on the left, so "191000100" gives "00.000.191/0001-00"; a null or digitless value
	 * is returned as it came.
	 */
	public static String formataCnpj(String cnpj) {
		if (cnpj == null) {
			return null;
		}
		String digitos = cnpj.replaceAll("[^0-9]", "");
		// More than 14 digits also returns the input unchanged, so after padding the substrings
		// below always work on exactly 14 digits.
		if (digitos.isEmpty() || digitos.length() > TAMANHO_CNPJ) {
			return cnpj;
		}
		digitos = StringUtils.leftPad(digitos, TAMANHO_CNPJ, '0');
		return digitos.substring(0, 2) + "." + digitos.substring(2, 5) + "." + digitos.substring(5, 8) + "/"
				+ digitos.substring(8, 12) + "-" + digitos.substring(12, 14);
	}

}
