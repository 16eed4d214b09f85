/*
 * Lists occurrence kinds as constants with a code and a label. Its getInstance works the same way
 * as the one in OcorrenciaMercantil.
 */
package com.lanbemex.ventaboletos.enuns;

public enum OcorrenciaSantander {
	ENTRADA_TITULO("", ""),
	BAIXA_TITULO("", ""),
	CONCESSAO_ABATIMENTO("", ""),
	CANCELAMENTO_ABATIMENTO("", ""),
	PRORROGACAO_VENCIMENTO("", ""),
	ALTERACAO_CEDENTE("", ""),
	ALTERACAO_NUMERO("", ""),
	PROTESTAR("", ""),
	SUSTAR_PROTESTO("", "");

	private String id;

	private String label;

	private OcorrenciaSantander(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
	
	/**
	 * Returns the first constant, in declaration order, whose id equals the argument. When none
	 * matches it returns null, and a null argument also gives null.
	 */
	public static OcorrenciaSantander getInstance(String id) {
		for (OcorrenciaSantander ocorrencia : values()) {
			if (ocorrencia.getId().equals(id))
				return ocorrencia;
		}
		return null;
	}
}
