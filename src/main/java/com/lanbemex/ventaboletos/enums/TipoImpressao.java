/*
 * Print-layout options for a company, each carrying a display text read from the ZK label
 * resources when the enum is first loaded; toString shows that text, while buscarPorDescricao
 * looks a constant up by its name.
 */
package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

public enum TipoImpressao {
	//@formatter:off
	DABPE(Labels.getLabel("editarEmpresaController.tipoImpressao.dabpe")),
	CUPOM_EMBARQUE(Labels.getLabel("editarEmpresaController.tipoImpressao.cupomEmbarque")),
	TAXA_EMBARQUE_W2I(Labels.getLabel("editarEmpresaController.tipoImpressao.taxaEmbarqueW2i")),
	TAXA_EMBARQUE_CURITIBA(Labels.getLabel("editarEmpresaController.tipoImpressao.taxaEmbarqueCuritiba"));
	//@formatter:on

	private String descricao;

	private TipoImpressao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
	
	/**
	 * Changes the text on the shared constant, so the new value is seen everywhere the enum is
	 * used.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Matches the constant name, such as DABPE, not the translated text; no match or null gives
	 * null.
	 */
	public static TipoImpressao buscarPorDescricao(String descricao) {
		for (TipoImpressao ids : values()) {
			if (ids.name().equals(descricao)) {
				return ids;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return descricao;
	}	
	

}
