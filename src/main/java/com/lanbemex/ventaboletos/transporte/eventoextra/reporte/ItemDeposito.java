/*
 * Holds one deposit line: nombreBanco, numFichaDeposito, referencia, free-text currency and
 * payment-form descriptions, and an amount, each behind a plain getter and setter with no checks.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra.reporte;

import java.math.BigDecimal;

public class ItemDeposito {
	
	private String nombreBanco;
	private String numFichaDeposito;
	private String referencia;
	private String descripcionMoneda;
	private String descripcionFormaPago;
	/**
	 * Has no default, so getImporte returns null until it is set, unlike the ItemIngreso classes,
	 * whose amount getters turn null into zero.
	 */
	private BigDecimal importe;
	
	public String getNombreBanco() {
		return nombreBanco;
	}
	
	public void setNombreBanco(String nombreBanco) {
		this.nombreBanco = nombreBanco;
	}
	
	public String getNumFichaDeposito() {
		return numFichaDeposito;
	}
	
	public void setNumFichaDeposito(String numFichaDeposito) {
		this.numFichaDeposito = numFichaDeposito;
	}
	
	public String getReferencia() {
		return referencia;
	}
	
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
	
	public String getDescripcionMoneda() {
		return descripcionMoneda;
	}
	
	public void setDescripcionMoneda(String descripcionMoneda) {
		this.descripcionMoneda = descripcionMoneda;
	}
	
	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}
	
	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}
	
	public BigDecimal getImporte() {
		return importe;
	}
	
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	
	
}
