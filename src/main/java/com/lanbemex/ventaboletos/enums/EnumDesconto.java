package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

/**
 * Operation of a contract discount (DescontoContrato.indDesconto): true takes the percentage off,
 * false adds it. The list renderer (RenderPadrao) passes the flag's text ("true" or "false") to
 * buscarPeloValor and shows the description.
 */
public enum EnumDesconto {

	DESCONTO(Boolean.TRUE, "label.tipoDesconto.desconto"),
	ACRESCIMO(Boolean.FALSE, "label.tipoDesconto.acrescimo");

	private Boolean valor;
	private String chaveDescricao;

	private EnumDesconto(Boolean valor, String chaveDescricao) {
		this.valor = valor;
		this.chaveDescricao = chaveDescricao;
	}

	public Boolean getValor() {
		return valor;
	}

	public String getDescricao() {
		// The label is looked up on every call, not stored in the constant.
		return Labels.getLabel(chaveDescricao);
	}

	@Override
	public String toString() {
		return getDescricao();
	}

	/**
	 * The operation of this flag text ("true"/"false", case ignored); null for anything else.
	 */
	public static EnumDesconto buscarPeloValor(String valor) {
		for (EnumDesconto desconto : EnumDesconto.values()) {
			// Boolean.toString gives "true" or "false". A null argument never matches and so
			// yields null.
			if (desconto.getValor().toString().equalsIgnoreCase(valor)) {
				return desconto;
			}
		}
		return null;
	}
}
