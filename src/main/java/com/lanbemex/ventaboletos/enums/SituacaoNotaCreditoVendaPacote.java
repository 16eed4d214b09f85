package com.lanbemex.ventaboletos.enums;

/**
 * Status of a package credit note, as stored in NOTA_CREDITO_VENDA_PACOTE.SITUACAO.
 */
public enum SituacaoNotaCreditoVendaPacote {

	/**
	 * 1 is the value stored in SITUACAO for a used note.
	 */
	UTILIZADA(1, "Utilizada");

	private Integer value;
	private String descricao;

	private SituacaoNotaCreditoVendaPacote(Integer value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	/**
	 * Shows the description instead of the constant name.
	 */
	public String toString() {
		return descricao;
	}

	public Integer getValue() {
		return value;
	}
}
