/*
 * Lists the success return codes with their descriptions. valueOfCodigo scans the constants in
 * declaration order and returns the first whose code matches case-insensitively, or null when none
 * does or the input is null.
 */
package com.lanbemex.ventaboletos.bpe.enums;

public enum RetornoSucessoBPE {
	SUCESSO_100("100", "Autorizado o uso do BP-e "), 
	SUCESSO_102("102", "Substituicao de BP-e homologada"), 
	SUCESSO_150("150", "Autorizado o uso do BP-e, autorizacao fora do prazo");

	private final String codigo;
	private final String descricao;

	RetornoSucessoBPE(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public String getCodigo() {
		return codigo;
	}

	public static RetornoSucessoBPE valueOfCodigo(String codigo) {
		for (RetornoSucessoBPE retorno : RetornoSucessoBPE.values()) {
			if (retorno.getCodigo().equalsIgnoreCase(codigo)) {
				return retorno;
			}
		}
		return null;
	}

	/**
	 * Renders as code, dash, description; for example SUCESSO_102 becomes "102 - Substituicao de
	 * BP-e homologada".
	 */
	@Override
	public String toString() {
		return this.codigo + " - " + this.descricao;
	}
}
