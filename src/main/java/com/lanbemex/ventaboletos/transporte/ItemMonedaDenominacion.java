/*
 * Holds a short monedadenominacionId, a String monedaId, an indtipodenominacion code and a
 * BigDecimal valor, each stored as given by the constructor or setters with no validation.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemMonedaDenominacion {

	/**
	 * Primitive short: 0 after the no-arg constructor and limited to -32768..32767, so a larger id
	 * cast in wraps, e.g. (short) 40000 becomes -25536.
	 */
	private short monedadenominacionId;
	private String monedaId;
	private String indtipodenominacion;
	private BigDecimal valor;

	public ItemMonedaDenominacion() {
	}

	public ItemMonedaDenominacion(short monedadenominacionId, String monedaId, String indtipodenominacion, BigDecimal valor) {
		this.monedadenominacionId = monedadenominacionId;
		this.monedaId = monedaId;
		this.indtipodenominacion = indtipodenominacion;
		this.valor = valor;
	}

	public short getMonedadenominacionId() {
		return monedadenominacionId;
	}

	public void setMonedadenominacionId(short monedadenominacionId) {
		this.monedadenominacionId = monedadenominacionId;
	}

	public String getMonedaId() {
		return monedaId;
	}

	public void setMonedaId(String monedaId) {
		this.monedaId = monedaId;
	}

	public String getIndtipodenominacion() {
		return indtipodenominacion;
	}

	public void setIndtipodenominacion(String indtipodenominacion) {
		this.indtipodenominacion = indtipodenominacion;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

}
