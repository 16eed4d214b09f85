/*
 * Holds one state for the on-board device together with the interstate ICMS rate and the company
 * that rate belongs to. It has only getters and setters.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

/**
 * State sent to the on-board sale device, with the interstate ICMS rate of the company.
 */
public class DadosEmbarcadaEstado {

	private Integer estadoId;
	private String descricao;
	private String sigla;
	/**
	 * BigDecimal keeps the rate exact. No scale or range is enforced, and the value is null until
	 * set.
	 */
	private BigDecimal icmsIE;
	/**
	 * The rate is paired with this company id, so the same state can carry different rates for
	 * different companies.
	 */
	private Integer empresaId;

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public BigDecimal getIcmsIE() {
		return icmsIE;
	}

	public void setIcmsIE(BigDecimal icmsIE) {
		this.icmsIE = icmsIE;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
}
