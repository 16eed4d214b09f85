/*
 * Maps each substitution kind to a one-character code and back; getByValue compares the given
 * string with each constant's code and returns null when none matches, null input included.
 */
package com.lanbemex.ventaboletos.bpe.enums;

public enum BpeSubstituicao {

	REMARCACAO("1"),

	TRANSFERENCIA("2"),

	REMARCACAO_TRANSFERENCIA("3");

	private String valor;

	private BpeSubstituicao(String valor) {
		this.valor = valor;
	}

	public String getShortValue() {
		return valor;
	}

	public static BpeSubstituicao getByValue(String valor) {
		if (REMARCACAO.getShortValue().equals(valor)) {
			return REMARCACAO;
		} else if (REMARCACAO_TRANSFERENCIA.getShortValue().equals(valor)) {
			return REMARCACAO_TRANSFERENCIA;
		} else if (TRANSFERENCIA.getShortValue().equals(valor)) {
			return TRANSFERENCIA;
		} else {
			return null;
		}
	}
}
