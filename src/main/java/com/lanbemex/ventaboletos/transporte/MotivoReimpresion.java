/*
 * Pairs an int MotivoReimpresion id with a description and a displayClave flag; equality and
 * hashing use the id alone, and getDisplay supplies the description.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class MotivoReimpresion implements DisplayItemCombobox{

	private int motivoreimpresionId;
	private String descmotivo;
	/**
	 * Starts false and is only stored and read back through setDisplayClave and isDisplayClave;
	 * getDisplay returns descmotivo whatever this holds.
	 */
	private boolean displayClave = false;
	
	
	public MotivoReimpresion(int motivoreimpresionId, String descmotivo) {
		super();
		this.motivoreimpresionId = motivoreimpresionId;
		this.descmotivo = descmotivo;
	}

	public void setDisplayClave(boolean displayClave) {
		this.displayClave = displayClave;
	}

	@Override
	public String getDisplay() {
		return descmotivo;
	}

	/**
	 * Yields 31 plus the id, so id 7 gives 38; the id is a primitive, so there is no null case.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + motivoreimpresionId;
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MotivoReimpresion other = (MotivoReimpresion) obj;
		if (motivoreimpresionId != other.motivoreimpresionId)
			return false;
		return true;
	}

	public int getMotivoreimpresionId() {
		return motivoreimpresionId;
	}


	public void setMotivoreimpresionId(int motivoreimpresionId) {
		this.motivoreimpresionId = motivoreimpresionId;
	}


	public String getDescmotivo() {
		return descmotivo;
	}


	public void setDescmotivo(String descmotivo) {
		this.descmotivo = descmotivo;
	}


	public boolean isDisplayClave() {
		return displayClave;
	}

	
}
