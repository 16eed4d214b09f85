/*
 * Holds one row of text fields and a single BigDecimal through plain get/set pairs, with no
 * validation or conversion.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioDepositosDetalhadosBean {
	
	private String empresa;
	private String nombPuntoVenta;
	/**
	 * fechaDeposito, fechaMovimiento and fechaInclusion are Strings, not Dates. The bean neither
	 * parses nor formats them, so their format is whatever the caller set, and sorting them as
	 * text follows character order, not time.
	 */
	private String fechaDeposito;
	private String numDeposito;
	private String fechaMovimiento;
	private String fechaInclusion;
	private String banco;
	/**
	 * numConta and numAgencia are Strings, so leading zeros are kept as given.
	 */
	private String numConta;
	private String numAgencia;
	/**
	 * The only numeric field; it stays null when unset, with no zero fallback.
	 */
	private BigDecimal valorDeposito;
	
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}
	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}
	public String getFechaDeposito() {
		return fechaDeposito;
	}
	public void setFechaDeposito(String fechaDeposito) {
		this.fechaDeposito = fechaDeposito;
	}
	public String getNumDeposito() {
		return numDeposito;
	}
	public void setNumDeposito(String numDeposito) {
		this.numDeposito = numDeposito;
	}
	public String getFechaMovimiento() {
		return fechaMovimiento;
	}
	public void setFechaMovimiento(String fechaMovimiento) {
		this.fechaMovimiento = fechaMovimiento;
	}
	public String getFechaInclusion() {
		return fechaInclusion;
	}
	public void setFechaInclusion(String fechaInclusion) {
		this.fechaInclusion = fechaInclusion;
	}
	public String getBanco() {
		return banco;
	}
	public void setBanco(String banco) {
		this.banco = banco;
	}
	public String getNumConta() {
		return numConta;
	}
	public void setNumConta(String numConta) {
		this.numConta = numConta;
	}
	public String getNumAgencia() {
		return numAgencia;
	}
	public void setNumAgencia(String numAgencia) {
		this.numAgencia = numAgencia;
	}
	public BigDecimal getValorDeposito() {
		return valorDeposito;
	}
	public void setValorDeposito(BigDecimal valorDeposito) {
		this.valorDeposito = valorDeposito;
	}

}
