/*
 * Holds an exchange rate from monedaOrigen to monedaDestino as a BigDecimal paridad, plus a
 * usaMonedaMXP flag. The constructor sets only the two currencies and the rate, so the flag stays
 * null until setUsaMonedaMXP is called.
 */
package com.lanbemex.ventaboletos.utilerias.java;

import java.math.BigDecimal;

public class ItemTipoCambio {

	private String monedaOrigen;
	private String monedaDestino;
	private BigDecimal paridad;
	/**
	 * A Boolean object rather than a primitive, so readers must allow for null before unboxing it.
	 */
	private Boolean usaMonedaMXP;
	
	 
	public String getMonedaOrigen() {
		return monedaOrigen;
	}
	public void setMonedaOrigen(String monedaOrigen) {
		this.monedaOrigen = monedaOrigen;
	}
	public String getMonedaDestino() {
		return monedaDestino;
	}
	public void setMonedaDestino(String monedaDestino) {
		this.monedaDestino = monedaDestino;
	}
	public BigDecimal getParidad() {
		return paridad;
	}
	public void setParidad(BigDecimal paridad) {
		this.paridad = paridad;
	}
	
	public ItemTipoCambio(String monedaOrigen, String monedaDestino,
			BigDecimal paridad) {
		super();
		this.monedaOrigen = monedaOrigen;
		this.monedaDestino = monedaDestino;
		this.paridad = paridad;
	}
	public Boolean getUsaMonedaMXP() {
		return usaMonedaMXP;
	}
	public void setUsaMonedaMXP(Boolean usaMonedaMXP) {
		this.usaMonedaMXP = usaMonedaMXP;
	}
	
	
	
	
}
