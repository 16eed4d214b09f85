/*
 * Holds a division's int id, its name and an equivalenciaId string as a mutable combo-box item
 * labelled by the name. Equality and hashing use the id alone.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Division implements DisplayItemCombobox {
	private static final long serialVersionUID = 1L;

	private int divisionId;
	private String nombdivision;
	private String equivalenciaId;
	private boolean displayClave = false;
	
	public Division() {
		
	}
	
	/**
	 * Leaves divisionId at 0, so every object built here or with the no-arg constructor equals
	 * every other one, whatever its equivalenciaId.
	 */
	public Division(String equivalenciaId) {
		super();
		this.equivalenciaId = equivalenciaId;
	}

	public Division(int divisionId, String nombDivision) {
		this.divisionId = divisionId;
		this.nombdivision = nombDivision;
	}

	public int getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(int divisionId) {
		this.divisionId = divisionId;
	}

	public String getNombdivision() {
		return nombdivision;
	}

	public void setNombdivision(String nombdivision) {
		this.nombdivision = nombdivision;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	/**
	 * Returns nombdivision, which stays null for objects built by the first two constructors until
	 * setNombdivision is called.
	 */
	@Override
	public String getDisplay() {
		return (displayClave) ? nombdivision : nombdivision;
	}

	/**
	 * The hash is 31 + divisionId, e.g. id 4 gives 35, which agrees with equals comparing only
	 * divisionId.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + divisionId;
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
		Division other = (Division) obj;
		if (divisionId != other.divisionId)
			return false;
		return true;
	}

}
