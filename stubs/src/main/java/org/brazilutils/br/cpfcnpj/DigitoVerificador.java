/*
 * Part of the stand-in for the BrazilUtils library (package org.brazilutils.br.cpfcnpj), which no
 * registry serves: the modulo 11 check digits shared by Cpf and Cnpj.
 */
package org.brazilutils.br.cpfcnpj;

import org.brazilutils.validation.ValidationException;

final class DigitoVerificador {

	private DigitoVerificador() {
	}

	/**
	 * The digits of the number, ignoring the usual punctuation (". - /" and spaces); any other
	 * character, or a count other than tamanho, throws ValidationException.
	 */
	static String digitos(String numero, int tamanho) throws ValidationException {
		if (numero == null) {
			throw new ValidationException("Numero nulo");
		}
		String digitos = numero.replaceAll("[.\\-/\\s]", "");
		if (!digitos.matches("\\d{" + tamanho + "}")) {
			throw new ValidationException("Numero invalido: " + numero);
		}
		return digitos;
	}

	/**
	 * True when the last two digits are the modulo 11 check digits of the others, computed with
	 * the given weights for the first and the second digit; numbers made of one repeated digit
	 * are rejected.
	 */
	static boolean valido(String digitos, int[] pesosPrimeiro, int[] pesosSegundo) {
		if (digitos.matches("(\\d)\\1*")) {
			return false;
		}
		int tamanho = digitos.length();
		int primeiro = calcular(digitos.substring(0, tamanho - 2), pesosPrimeiro);
		int segundo = calcular(digitos.substring(0, tamanho - 2) + primeiro, pesosSegundo);
		return digitos.charAt(tamanho - 2) - '0' == primeiro && digitos.charAt(tamanho - 1) - '0' == segundo;
	}

	private static int calcular(String base, int[] pesos) {
		int soma = 0;
		for (int i = 0; i < base.length(); i++) {
			soma += (base.charAt(i) - '0') * pesos[i];
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}

}
