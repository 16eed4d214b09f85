/*
 * Links a tipocortesia byte id, the same type ItemTipoCortesia uses, to a porcdescuento amount
 * under its own BigDecimal id.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemTipoCortesiaDescuento {

	private BigDecimal tipocortesiadescuentoId;
	/**
	 * A byte like ItemTipoCortesia.tipocortesiaId, so both accept only -128..127.
	 */
	private byte tipocortesiaId;
	/**
	 * Kept as given with no range or scale check; nothing here applies it to a price.
	 */
	private BigDecimal porcdescuento;
	
	public ItemTipoCortesiaDescuento(){ }

	public ItemTipoCortesiaDescuento(BigDecimal tipocortesiadescuentoId,
			byte tipocortesiaId, BigDecimal porcdescuento) {
		super();
		this.tipocortesiadescuentoId = tipocortesiadescuentoId;
		this.tipocortesiaId = tipocortesiaId;
		this.porcdescuento = porcdescuento;
	}

	public BigDecimal getTipocortesiadescuentoId() {
		return tipocortesiadescuentoId;
	}

	public void setTipocortesiadescuentoId(BigDecimal tipocortesiadescuentoId) {
		this.tipocortesiadescuentoId = tipocortesiadescuentoId;
	}

	public byte getTipocortesiaId() {
		return tipocortesiaId;
	}

	public void setTipocortesiaId(byte tipocortesiaId) {
		this.tipocortesiaId = tipocortesiaId;
	}

	public BigDecimal getPorcdescuento() {
		return porcdescuento;
	}

	public void setPorcdescuento(BigDecimal porcdescuento) {
		this.porcdescuento = porcdescuento;
	}
	
}
