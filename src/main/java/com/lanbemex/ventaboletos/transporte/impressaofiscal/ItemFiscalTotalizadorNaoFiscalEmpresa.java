/*
 * JAXB root-element bean with the same shape as ItemFiscalRelgerencialEmpresa, company id plus
 * code and description, but for non-fiscal totalizers; the two types are distinct and not
 * interchangeable.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Non-fiscal totalizer a company registers in its fiscal printers.
 */
@XmlRootElement
public class ItemFiscalTotalizadorNaoFiscalEmpresa {

	/**
	 * Unset boxed fields stay null, and JAXB leaves null properties out of the marshalled element
	 * by default.
	 */
	private Integer fiscalTotalizadorNaoFiscalEmpresaId;
	private Integer empresaId;
	private String codigo;
	private String descricao;

	public Integer getFiscalTotalizadorNaoFiscalEmpresaId() {
		return fiscalTotalizadorNaoFiscalEmpresaId;
	}

	public void setFiscalTotalizadorNaoFiscalEmpresaId(Integer fiscalTotalizadorNaoFiscalEmpresaId) {
		this.fiscalTotalizadorNaoFiscalEmpresaId = fiscalTotalizadorNaoFiscalEmpresaId;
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
