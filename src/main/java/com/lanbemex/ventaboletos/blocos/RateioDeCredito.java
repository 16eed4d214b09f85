/*
 * Pairs a company identification with a nosso numero, both kept as text. Neither field is checked.
 */
package com.lanbemex.ventaboletos.blocos;

public class RateioDeCredito {

	private String identificacaoEmpresa;

	/**
	 * Kept as a String, so leading zeros are preserved.
	 */
	private String nossoNumero;

	public String getIdentificacaoEmpresa() {
		return identificacaoEmpresa;
	}

	public void setIdentificacaoEmpresa(String identificacaoEmpresa) {
		this.identificacaoEmpresa = identificacaoEmpresa;
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

}
