/*
 * JAXB root-element bean mapping one company payment form, by its id and type, to the description
 * registered in the printer, plus the indVinculado flag.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Payment form a company registers in its fiscal printers.
 */
@XmlRootElement
public class ItemFiscalFormpagoEmpresa {

	/**
	 * This id is a Long while the company and payment-form ids are Integer, so the two kinds of id
	 * are not interchangeable without conversion.
	 */
	private Long fiscalformapagoempresaId;
	private Integer empresaId;
	private Integer formapagoId;
	private String tipoformapago;
	private String descricao;
	/**
	 * A Boolean wrapper, so it has three states: true, false, and null when never set.
	 */
	private Boolean indVinculado;

	public Long getFiscalformapagoempresaId() {
		return fiscalformapagoempresaId;
	}

	public void setFiscalformapagoempresaId(Long fiscalformapagoempresaId) {
		this.fiscalformapagoempresaId = fiscalformapagoempresaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public String getTipoformapago() {
		return tipoformapago;
	}

	public void setTipoformapago(String tipoformapago) {
		this.tipoformapago = tipoformapago;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Boolean getIndVinculado() {
		return indVinculado;
	}

	public void setIndVinculado(Boolean indVinculado) {
		this.indVinculado = indVinculado;
	}
}
