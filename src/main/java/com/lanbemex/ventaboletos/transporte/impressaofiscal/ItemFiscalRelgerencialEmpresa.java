/*
 * JAXB root-element bean pairing a company id with the code and description of one report entry;
 * like the other item classes in this package it only stores values set through its accessors.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Management report a company registers in its fiscal printers.
 */
@XmlRootElement
public class ItemFiscalRelgerencialEmpresa {

	private Integer fiscalRelgerencialEmpresaId;
	private Integer empresaId;
	/**
	 * Code is text, so a value with leading zeros is kept exactly as set.
	 */
	private String codigo;
	private String descricao;

	public Integer getFiscalRelgerencialEmpresaId() {
		return fiscalRelgerencialEmpresaId;
	}

	public void setFiscalRelgerencialEmpresaId(Integer fiscalRelgerencialEmpresaId) {
		this.fiscalRelgerencialEmpresaId = fiscalRelgerencialEmpresaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
