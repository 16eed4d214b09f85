/*
 * Stand-in for org.brazilutils.br.cpfcnpj.CpfCnpj of the BrazilUtils library, which no registry
 * serves. Only the members the project calls are here.
 */
package org.brazilutils.br.cpfcnpj;

import org.brazilutils.validation.ValidationException;

/**
 * A number that may be either a CPF or a CNPJ.
 */
public class CpfCnpj {

	private CpfCnpj() {
	}

	/**
	 * True for a valid CPF (11 digits) or a valid CNPJ (14 digits), with or without punctuation;
	 * anything else is false.
	 */
	public static boolean isValid(String numero) {
		if (numero == null) {
			return false;
		}
		String digitos = numero.replaceAll("[.\\-/\\s]", "");
		try {
			if (digitos.length() == 11) {
				return new Cpf(digitos).isValid();
			}
			if (digitos.length() == 14) {
				return new Cnpj(digitos).isValid();
			}
		} catch (ValidationException e) {
			return false;
		}
		return false;
	}

}
