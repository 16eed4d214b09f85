/*
 * Holds a tipocortesia record: a byte id, a BigDecimal grupocortesiaId and a desctipo text, with
 * plain setters.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemTipoCortesia {

	/**
	 * Stored as byte, so ids are limited to -128..127 and int values must be cast when passed to
	 * the constructor or setter.
	 */
	private byte tipocortesiaId;
	private BigDecimal grupocortesiaId;
	private String desctipo;
	
	public ItemTipoCortesia() { }
	
	public ItemTipoCortesia(byte tipocortesiaId, BigDecimal grupocortesiaId,
			String desctipo) {
		super();
		this.tipocortesiaId = tipocortesiaId;
		this.grupocortesiaId = grupocortesiaId;
		this.desctipo = desctipo;
	}
	public byte getTipocortesiaId() {
		return tipocortesiaId;
	}
	public void setTipocortesiaId(byte tipocortesiaId) {
		this.tipocortesiaId = tipocortesiaId;
	}
	public BigDecimal getGrupocortesiaId() {
		return grupocortesiaId;
	}
	public void setGrupocortesiaId(BigDecimal grupocortesiaId) {
		this.grupocortesiaId = grupocortesiaId;
	}
	public String getDesctipo() {
		return desctipo;
	}
	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}
	
}
