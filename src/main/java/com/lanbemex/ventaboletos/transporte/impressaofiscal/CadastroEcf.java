/*
 * JAXB root-element bean with an extra-event type id, description and code; the public getter and
 * setter pairs map by default to XML elements named after each property.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extra event type registered in a fiscal printer (as a non-fiscal totalizer).
 */
@XmlRootElement
public class CadastroEcf {

	/**
	 * Renaming an accessor renames its XML element.
	 */
	private Integer tipoEventoExtraId;
	private String descricao;
	private String codigo;

	public Integer getTipoEventoExtraId() {
		return tipoEventoExtraId;
	}

	public void setTipoEventoExtraId(Integer tipoEventoExtraId) {
		this.tipoEventoExtraId = tipoEventoExtraId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
