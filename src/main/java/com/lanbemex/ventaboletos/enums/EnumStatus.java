package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

/**
 * Status of a record kept by its activo flag: the list renderer (RenderPadrao) passes the flag's
 * text ("true" or "false") to buscarPeloValor and shows the description.
 */
public enum EnumStatus {

	ATIVO(Boolean.TRUE, "label.status.ativo"),
	INATIVO(Boolean.FALSE, "label.status.inativo");

	private Boolean valor;
	private String chaveDescricao;

	private EnumStatus(Boolean valor, String chaveDescricao) {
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
	 * The status of this flag text ("true"/"false", case ignored); null for anything else.
	 */
	public static EnumStatus buscarPeloValor(String valor) {
		for (EnumStatus status : EnumStatus.values()) {
			// getValor is never null, so a null or unknown text falls through to null.
			if (status.getValor().toString().equalsIgnoreCase(valor)) {
				return status;
			}
		}
		return null;
	}
}
