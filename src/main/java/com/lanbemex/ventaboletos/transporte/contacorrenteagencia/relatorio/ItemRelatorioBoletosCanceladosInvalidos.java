/*
 * Holds one row of a report as a plain mutable bean: the no-argument constructor leaves every
 * field null, each setter stores the given reference as is, and each getter hands that same
 * reference back. No value is checked, derived or combined here, and with no equals or hashCode
 * two rows are equal only when they are the same object.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

public class ItemRelatorioBoletosCanceladosInvalidos {
	
	private Integer boleto;
	private Integer preImpresso;
	private String formaPago;
	private BigDecimal valorPago;
	private String ccf;
	private Date datamov;
	private String tipoVenta;
	private String numBpe;
	/**
	 * Two point-of-sale ids are kept side by side, one named for the devolucao and one for the
	 * venda; nothing here ties them together or requires either to be set.
	 */
	private Integer puntovendaIdDevolucao;
	private Integer puntovendaIdVenda;
	
	private String codAgenciaVenda;
	private String agenciaVenda;
	
	public ItemRelatorioBoletosCanceladosInvalidos() { }

	public Integer getBoleto() {
		return boleto;
	}

	public void setBoleto(Integer boleto) {
		this.boleto = boleto;
	}

	public Integer getPreImpresso() {
		return preImpresso;
	}

	public void setPreImpresso(Integer preImpresso) {
		this.preImpresso = preImpresso;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

	public String getCcf() {
		return ccf;
	}
	
	public void setCcf(String ccf) {
		this.ccf = ccf;
	}
	
	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public String getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public Integer getPuntovendaIdDevolucao() {
		return puntovendaIdDevolucao;
	}

	public void setPuntovendaIdDevolucao(Integer puntovendaIdDevolucao) {
		this.puntovendaIdDevolucao = puntovendaIdDevolucao;
	}

	public Integer getPuntovendaIdVenda() {
		return puntovendaIdVenda;
	}

	public void setPuntovendaIdVenda(Integer puntovendaIdVenda) {
		this.puntovendaIdVenda = puntovendaIdVenda;
	}

	public String getAgenciaVenda() {
		return agenciaVenda;
	}

	public void setAgenciaVenda(String agenciaVenda) {
		this.agenciaVenda = agenciaVenda;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public Date getDatamov() {
		return datamov;
	}

	/**
	 * The Date is stored by reference, so later changes to the caller's Date object also change
	 * this row.
	 */
	public void setDatamov(Date datamov) {
		this.datamov = datamov;
	}

	public String getCodAgenciaVenda() {
		return codAgenciaVenda;
	}

	public void setCodAgenciaVenda(String codAgenciaVenda) {
		this.codAgenciaVenda = codAgenciaVenda;
	}
	
}
