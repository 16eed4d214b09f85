/*
 * Holds one row of a contract balance report: identifying strings, a start date and four
 * BigDecimal amounts, all with plain getters and setters. saldoAtual is stored as given and is
 * never recomputed from valorContrato, adicional or executado, so the code that fills the row
 * keeps those values in agreement.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioSaldosContratosBean {
	
	private String nit;
	private String razaoSocial;
	private String numContrato;
	/**
	 * The setter keeps the caller's Date reference, so changing that Date object afterwards also
	 * changes what getDataInicio returns.
	 */
	private Date dataInicio;
	private BigDecimal valorContrato;
	private BigDecimal adicional;
	private BigDecimal executado;
	private BigDecimal saldoAtual;
	
	public String getNit() {
		return nit;
	}
	public String getRazaoSocial() {
		return razaoSocial;
	}
	public String getNumContrato() {
		return numContrato;
	}
	public Date getDataInicio() {
		return dataInicio;
	}
	public BigDecimal getValorContrato() {
		return valorContrato;
	}
	public BigDecimal getAdicional() {
		return adicional;
	}
	public BigDecimal getExecutado() {
		return executado;
	}
	public BigDecimal getSaldoAtual() {
		return saldoAtual;
	}
	public void setNit(String nit) {
		this.nit = nit;
	}
	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}
	public void setNumContrato(String numContrato) {
		this.numContrato = numContrato;
	}
	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}
	public void setValorContrato(BigDecimal valorContrato) {
		this.valorContrato = valorContrato;
	}
	public void setAdicional(BigDecimal adicional) {
		this.adicional = adicional;
	}
	public void setExecutado(BigDecimal executado) {
		this.executado = executado;
	}
	public void setSaldoAtual(BigDecimal saldoAtual) {
		this.saldoAtual = saldoAtual;
	}

}
