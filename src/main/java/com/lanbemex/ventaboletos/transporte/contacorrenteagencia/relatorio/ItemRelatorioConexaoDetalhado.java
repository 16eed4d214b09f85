/*
 * Holds one report row pairing a company with a ticket price and a payment form, built either
 * empty and filled through setters or all at once through the five-argument constructor.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;

public class ItemRelatorioConexaoDetalhado {
	
	private Integer empresaId;
	private String nombempresa;
	/**
	 * Kept exactly as passed, so its scale is whatever the caller supplied.
	 */
	private BigDecimal precioBoleto;
	private Integer formaPagoId;
	private String descripcionFormaPago;
	
	public ItemRelatorioConexaoDetalhado() { }
	
	/**
	 * Calls this() first, which does nothing beyond the default field values, then assigns each
	 * argument unchanged; nulls are accepted and no argument is checked.
	 */
	public ItemRelatorioConexaoDetalhado(Integer empresaId, String nombempresa, BigDecimal precioBoleto, Integer formaPagoId, String descripcionFormaPago) {
		this();
		this.empresaId = empresaId;
		this.nombempresa = nombempresa;
		this.precioBoleto = precioBoleto;
		this.formaPagoId = formaPagoId;
		this.descripcionFormaPago = descripcionFormaPago;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public BigDecimal getPrecioBoleto() {
		return precioBoleto;
	}

	public void setPrecioBoleto(BigDecimal precioBoleto) {
		this.precioBoleto = precioBoleto;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}

}
