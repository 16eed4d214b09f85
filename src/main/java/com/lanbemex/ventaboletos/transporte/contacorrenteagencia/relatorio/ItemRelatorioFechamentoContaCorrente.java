/*
 * Plain holder for one closing record of a point of sale's current account: amounts, a date and
 * text identifiers, set and read through accessors, with no logic or checks between fields.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

public class ItemRelatorioFechamentoContaCorrente {

	/**
	 * The three amounts are independent fields; saldo is not computed from vrdeposito or
	 * vrfechamento here.
	 */
	private BigDecimal saldo;
	private Date dtmotivo;
	private String nombpuntoventa;
	private String nombempresa;
	private BigDecimal vrdeposito;
	private BigDecimal vrfechamento;
	/**
	 * Deposit and point-of-sale numbers are kept as strings, so leading zeros or non-digit
	 * characters survive unchanged.
	 */
	private String numdeposito;
	private String numpuntoventa;
	
	public BigDecimal getSaldo() {
		return saldo;
	}
	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}
	public Date getDtmotivo() {
		return dtmotivo;
	}
	/**
	 * Stores the Date reference itself, so changing that Date object later also changes this
	 * record.
	 */
	public void setDtmotivo(Date dtmotivo) {
		this.dtmotivo = dtmotivo;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	public BigDecimal getVrdeposito() {
		return vrdeposito;
	}
	public void setVrdeposito(BigDecimal vrdeposito) {
		this.vrdeposito = vrdeposito;
	}
	public BigDecimal getVrfechamento() {
		return vrfechamento;
	}
	public void setVrfechamento(BigDecimal vrfechamento) {
		this.vrfechamento = vrfechamento;
	}
	public String getNumdeposito() {
		return numdeposito;
	}
	public void setNumdeposito(String numdeposito) {
		this.numdeposito = numdeposito;
	}
	public String getNumpuntoventa() {
		return numpuntoventa;
	}
	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}
}
