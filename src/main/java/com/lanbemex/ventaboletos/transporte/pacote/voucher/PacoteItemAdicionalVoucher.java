/*
 * Wraps one text value that can be passed to the constructor or set afterwards.
 */
package com.lanbemex.ventaboletos.transporte.pacote.voucher;

public class PacoteItemAdicionalVoucher {
	private String descitemadicional;
	
	public PacoteItemAdicionalVoucher() {
	}
	
	/**
	 * Calls the empty constructor first, which sets nothing, then stores the given text; with the
	 * no-argument constructor the field stays null.
	 */
	public PacoteItemAdicionalVoucher(String descitemadicional) {
		this();
		this.descitemadicional = descitemadicional;
	}
	
	public String getDescitemadicional() {
		return descitemadicional;
	}

	public void setDescitemadicional(String descitemadicional) {
		this.descitemadicional = descitemadicional;
	}

}
