/*
 * Represents a MotivoViaje by an int id, a cvemotivoviaje code and a descmotivoviaje text, with
 * four constructors that fill progressively more fields. Equality and hashing use the id alone,
 * and getDisplay returns the description.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class MotivoViaje implements DisplayItemCombobox {
	private int motivoviajeId;
	private String cvemotivoviaje;
	private String descmotivoviaje;

	
	/**
	 * Leaves the id at 0 and both strings null, so all instances made this way and left unchanged
	 * are equal to one another.
	 */
	public MotivoViaje() {
		super();
	}


	public MotivoViaje(int motivoviajeId) {
		super();
		this.motivoviajeId = motivoviajeId;
	}
	
	public MotivoViaje(int motivoviajeId, String cvemotivoviaje) {
		super();
		this.motivoviajeId = motivoviajeId;
		this.cvemotivoviaje = cvemotivoviaje;
	}

	public int getMotivoviajeId() {
		return motivoviajeId;
	}

	public void setMotivoviajeId(int motivoviajeId) {
		this.motivoviajeId = motivoviajeId;
	}

	public String getCvemotivoviaje() {
		return cvemotivoviaje;
	}

	public void setCvemotivoviaje(String cvemotivoviaje) {
		this.cvemotivoviaje = cvemotivoviaje;
	}

	public String getDescmotivoviaje() {
		return descmotivoviaje;
	}

	public void setDescmotivoviaje(String descmotivoviaje) {
		this.descmotivoviaje = descmotivoviaje;
	}

	public MotivoViaje(int motivoviajeId, String cvemotivoviaje,
			String descmotivoviaje) {
		super();
		this.motivoviajeId = motivoviajeId;
		this.cvemotivoviaje = cvemotivoviaje;
		this.descmotivoviaje = descmotivoviaje;
	}

	/**
	 * Only the three-argument constructor or setDescmotivoviaje fills this field, so objects made
	 * with the one- or two-argument constructors return null here.
	 */
	@Override
	public String getDisplay() {
		return descmotivoviaje;
	}

	/**
	 * Gives 31 plus the id, so the default id 0 hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + motivoviajeId;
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
		MotivoViaje other = (MotivoViaje) obj;
		if (motivoviajeId != other.motivoviajeId)
			return false;
		return true;
	}
}
