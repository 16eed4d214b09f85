/*
 * Pairs a byte id with a description and shows that description in comboboxes through getDisplay.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class TipoCortesia implements DisplayItemCombobox{
	
	/**
	 * A byte id only holds -128 to 127, so larger ids cannot be stored here.
	 */
	private byte tipocortesiaId;
	private String desctipo;
	
	public TipoCortesia() {
	}

	public TipoCortesia(byte tipocortesiaId, String desctipo) {
		this.tipocortesiaId = tipocortesiaId;
		this.desctipo = desctipo;
	}

	public byte getTipocortesiaId() {
		return tipocortesiaId;
	}

	public void setTipocortesiaId(byte tipocortesiaId) {
		this.tipocortesiaId = tipocortesiaId;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}

	/**
	 * Returns null for objects built with the no-argument constructor until desctipo is set.
	 */
	@Override
	public String getDisplay() {
		return desctipo;
	}
}
