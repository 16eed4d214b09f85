/*
 * Stand-in for org.brazilutils.br.cpfcnpj.Cpf of the BrazilUtils library, which no registry
 * serves. Only the members the project calls are here.
 */
package org.brazilutils.br.cpfcnpj;

import org.brazilutils.validation.ValidationException;

/**
 * A CPF (individual taxpayer number), written with or without punctuation (123.456.789-09).
 */
public class Cpf {

	private static final int[] PESOS_PRIMEIRO = { 10, 9, 8, 7, 6, 5, 4, 3, 2 };
	private static final int[] PESOS_SEGUNDO = { 11, 10, 9, 8, 7, 6, 5, 4, 3, 2 };

	private final String digitos;

	/**
	 * Throws ValidationException when the text is not 11 digits once the punctuation is removed.
	 */
	public Cpf(String cpf) throws ValidationException {
		this.digitos = DigitoVerificador.digitos(cpf, 11);
	}

	/**
	 * True when the check digits are right.
	 */
	public boolean isValid() {
		return DigitoVerificador.valido(digitos, PESOS_PRIMEIRO, PESOS_SEGUNDO);
	}

	@Override
	public String toString() {
		return digitos;
	}

}
