/*
 * Mutable pair of a String descCategoria and a BigDecimal descuentoPorc. The setter stores
 * whatever BigDecimal it receives, with no scale, range or null check.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

import java.math.BigDecimal;

public class ItemDescuentoCategoriaHandHeld {

	private String descCategoria;
	private BigDecimal descuentoPorc;

	public String getDescCategoria() {
		return descCategoria;
	}
	public void setDescCategoria(String descCategoria) {	
		this.descCategoria = descCategoria;
	}
	public BigDecimal getDescuentoPorc() {
		return descuentoPorc;
	}
	public void setDescuentoPorc(BigDecimal descuentoPorc) {
		this.descuentoPorc = descuentoPorc;
	}
	
	
}
