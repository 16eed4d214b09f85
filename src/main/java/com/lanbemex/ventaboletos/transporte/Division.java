/*
 * Holds a division's numeric id, name and an equivalenciaId string, and returns the name as its
 * DisplayItemCombobox text. Equality and hash code use divisionId only, so name and equivalenciaId
 * never affect comparisons.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Division  implements DisplayItemCombobox{
	private static final long serialVersionUID = 1L;
	
	private int divisionId;
	private String nombdivision;
	private String equivalenciaId;
	
	private boolean displayClave = false;
	
	
	public Division(){
		
	}
	
	
	/**
	 * Sets only equivalenciaId. divisionId stays 0, so every instance built this way equals every
	 * other one and any default-constructed Division.
	 */
	public Division(String equivalenciaId){
		this.equivalenciaId=equivalenciaId;
	}
	
	public Division(int divisionId, String nombDivision) {
		super();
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


	@Override
	public String getDisplay() {
		// Returns nombdivision, which is null for instances made by the first two constructors
		// until setNombdivision is called.
		return displayClave?nombdivision:nombdivision;
	}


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
