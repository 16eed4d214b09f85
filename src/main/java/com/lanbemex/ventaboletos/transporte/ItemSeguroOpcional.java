/*
 * Holds an Integer id, a BigDecimal value and a Long km as a plain bean without XStream
 * annotations. ItemReservacion declares the same three fields with type-matched converters.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemSeguroOpcional {
	/**
	 * All three fields start null, and the setters store whatever they receive.
	 */
	private Integer seguroOpcionalId;
	private BigDecimal seguroOpcionalValor;
	private Long seguroOpcionalKm;
	public Integer getSeguroOpcionalId() {
		return seguroOpcionalId;
	}
	public void setSeguroOpcionalId(Integer seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}
	public BigDecimal getSeguroOpcionalValor() {
		return seguroOpcionalValor;
	}
	public void setSeguroOpcionalValor(BigDecimal seguroOpcionalValor) {
		this.seguroOpcionalValor = seguroOpcionalValor;
	}
	public Long getSeguroOpcionalKm() {
		return seguroOpcionalKm;
	}
	public void setSeguroOpcionalKm(Long seguroOpcionalKm) {
		this.seguroOpcionalKm = seguroOpcionalKm;
	}
	
	
	
	
}
