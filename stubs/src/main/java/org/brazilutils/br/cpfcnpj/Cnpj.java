/*
 * Stand-in for org.brazilutils.br.cpfcnpj.Cnpj of the BrazilUtils library, which no registry
 * serves. Only the members the project calls are here.
 */
package org.brazilutils.br.cpfcnpj;

import org.brazilutils.validation.ValidationException;

/**
 * A CNPJ (company taxpayer number), written with or without punctuation (11.222.333/0001-81).
 */
public class Cnpj {

	private static final int[] PESOS_PRIMEIRO = { 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
	private static final int[] PESOS_SEGUNDO = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };

	private final String digitos;

	/**
	 * Throws ValidationException when the text is not 14 digits once the punctuation is removed.
	 */
	public Cnpj(String cnpj) throws ValidationException {
		this.digitos = DigitoVerificador.digitos(cnpj, 14);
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
