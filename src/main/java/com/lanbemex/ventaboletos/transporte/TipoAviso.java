/*
 * Pairs a byte id with a description and shows the description in comboboxes through getDisplay.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class TipoAviso implements DisplayItemCombobox{

	/**
	 * A byte id only holds -128 to 127, so larger ids cannot be stored here.
	 */
	private byte tipoavisoId;
	private String desctipo;
	
	public TipoAviso() {
	}

	public TipoAviso(byte tipoavisoId, String desctipo) {
		this.tipoavisoId = tipoavisoId;
		this.desctipo = desctipo;
	}

	public byte getTipoavisoId() {
		return tipoavisoId;
	}

	public void setTipoavisoId(byte tipoavisoId) {
		this.tipoavisoId = tipoavisoId;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}

	/**
	 * Returns null until desctipo is set.
	 */
	@Override
	public String getDisplay() {
		return desctipo;
	}
}
