/*
 * JAXB root-element bean linking a company to one ICMS rate and the printer totalizer it is
 * registered under.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

import java.math.BigDecimal;

/**
 * ICMS rate a company registers in its fiscal printers, and the totalizer it uses.
 */
@XmlRootElement
public class ItemFiscalAliquotaEmpresa {

	private Integer fiscalAliquotaEmpresaId;
	private Integer empresaId;
	/**
	 * Totalizer is a boxed Integer, so it stays null until set, and JAXB leaves a null property
	 * out of the marshalled element by default.
	 */
	private Integer totalizador;
	/**
	 * The rate is a BigDecimal, so a value such as 18.00 keeps its scale exactly.
	 */
	private BigDecimal icms;

	public Integer getFiscalAliquotaEmpresaId() {
		return fiscalAliquotaEmpresaId;
	}

	public void setFiscalAliquotaEmpresaId(Integer fiscalAliquotaEmpresaId) {
		this.fiscalAliquotaEmpresaId = fiscalAliquotaEmpresaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getTotalizador() {
		return totalizador;
	}

	public void setTotalizador(Integer totalizador) {
		this.totalizador = totalizador;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}
}
