package com.lanbemex.utileriascomunes;

import org.apache.commons.lang.StringUtils;
import org.brazilutils.br.cpfcnpj.Cnpj;
import org.brazilutils.validation.ValidationException;

/**
 * CNPJ check for documents sent to the tax authority.
 */
public class CnpjUtil {

	/**
	 * True when the CNPJ, with or without punctuation, has 14 digits, right check digits and is
	 * not one digit repeated (00.000.000/0000-00 passes the digit check but is not a CNPJ).
	 */
	public static boolean validar(String cnpj) {
		if (StringUtils.isBlank(cnpj)) {
			return false;
		}
		// Everything that is not a digit is dropped, so "11.222.333/0001-81" becomes 14 bare
		// digits.
		String digitos = cnpj.replaceAll("\\D", "");
		// Rejects one digit repeated, such as 11111111111111, before the library check.
		if (digitos.matches("(\\d)\\1*")) {
			return false;
		}
		try {
			// A ValidationException from the library counts as invalid.
			return new Cnpj(digitos).isValid();
		} catch (ValidationException e) {
			return false;
		}
	}
}
