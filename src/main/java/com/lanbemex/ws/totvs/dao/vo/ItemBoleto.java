/*
 * Holds one set of boleto values as a mutable bean, with a getter and a setter per field and no
 * logic or validation of its own. The three amounts start at zero and the two Integer counters at
 * 0, while the other references start as null. Every setter stores the value exactly as given,
 * null included.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

public class ItemBoleto {
	private String numdocpuntoventa;
	private Date fecdocumento;
	private String cnpj;
	/**
	 * Money fields start at BigDecimal.ZERO so that add() on a new item works without a null
	 * check; a caller's setMora(null) removes that guarantee.
	 */
	private BigDecimal mora = BigDecimal.ZERO;
	private BigDecimal acrescimos = BigDecimal.ZERO;
	private BigDecimal valorcobrado = BigDecimal.ZERO;
	/**
	 * Dates are kept and returned by reference, so a caller that later mutates a Date it set or
	 * got also changes this item.
	 */
	private Date fecvencimento;
	/**
	 * Unlike indintegracion and puntoventaId, this id has no default and reads null until it is
	 * set; unboxing it before then throws NullPointerException.
	 */
	private Integer fechamentoboletoId;
	private String nossonumero;
	private Integer indintegracion = 0;
	private Integer puntoventaId = 0;
	private String numpuntoventa;

	public String getNumdocpuntoventa() {
		return numdocpuntoventa;
	}

	public void setNumdocpuntoventa(String numdocpuntoventa) {
		this.numdocpuntoventa = numdocpuntoventa;
	}

	public Date getFecdocumento() {
		return fecdocumento;
	}

	public void setFecdocumento(Date fecdocumento) {
		this.fecdocumento = fecdocumento;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public BigDecimal getMora() {
		return mora;
	}

	public void setMora(BigDecimal mora) {
		this.mora = mora;
	}

	public BigDecimal getAcrescimos() {
		return acrescimos;
	}

	public void setAcrescimos(BigDecimal acrescimos) {
		this.acrescimos = acrescimos;
	}

	public BigDecimal getValorcobrado() {
		return valorcobrado;
	}

	public void setValorcobrado(BigDecimal valorcobrado) {
		this.valorcobrado = valorcobrado;
	}

	public Date getFecvencimento() {
		return fecvencimento;
	}

	public void setFecvencimento(Date fecvencimento) {
		this.fecvencimento = fecvencimento;
	}

	public Integer getFechamentoboletoId() {
		return fechamentoboletoId;
	}

	public void setFechamentoboletoId(Integer fechamentoboletoId) {
		this.fechamentoboletoId = fechamentoboletoId;
	}

	public String getNossonumero() {
		return nossonumero;
	}

	public void setNossonumero(String nossonumero) {
		this.nossonumero = nossonumero;
	}

	public Integer getIndintegracion() {
		return indintegracion;
	}

	public void setIndintegracion(Integer indintegracion) {
		this.indintegracion = indintegracion;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}
	
}
