/*
 * A neighbourhood with id, name, postal code and city id for selection lists. Equals and hashCode
 * use only coloniaId, and the display text joins the name and postal code.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Colonia implements DisplayItemCombobox {

	private int coloniaId;
	private String desccolonia;
	private String codpostal;
	
	/**
	 * Set only by the four-argument constructor or setCiudadId, and left out of equals, hashCode
	 * and toString.
	 */
	private int ciudadID;
	
	public int getColoniaId() {
		return coloniaId;
	}
	public void setColoniaId(int coloniaId) {
		this.coloniaId = coloniaId;
	}
	public String getDesccolonia() {
		return desccolonia;
	}
	public void setDesccolonia(String desccolonia) {
		this.desccolonia = desccolonia;
	}
	public String getCodpostal() {
		return codpostal;
	}
	public void setCodpostal(String codpostal) {
		this.codpostal = codpostal;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the id, so id 12 gives 43, matching equals on the id alone.
		result = prime * result + coloniaId;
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
		Colonia other = (Colonia) obj;
		if (coloniaId != other.coloniaId)
			return false;
		return true;
	}
	
	public Colonia(int coloniaId, String desccolonia, String codpostal) {
		this.coloniaId = coloniaId;
		this.desccolonia = desccolonia;
		this.codpostal = codpostal;
	}
	
	public Colonia(int coloniaId) {
		this.coloniaId = coloniaId;
	}
	@Override
	public String toString() {
		return "Colonia [codpostal=" + codpostal + ", coloniaId=" + coloniaId
				+ ", desccolonia=" + desccolonia + "]";
	}
	
	public Colonia() {
	}
	@Override
	public String getDisplay() {
		// Joins the name and code with two spaces and "- cp:", so name "Centro" and code "12345"
		// display as "Centro  - cp:12345". A null part prints as "null".
		return desccolonia +"  - cp:" + codpostal;
	}
	public Colonia(int coloniaId, String desccolonia, String codpostal , int ciudadID ) {
		this.coloniaId = coloniaId;
		this.desccolonia = desccolonia;
		this.codpostal = codpostal;
		this.ciudadID = ciudadID;
	}
	public int getCiudadId() {
		return ciudadID;
	}
	public void setCiudadId(int ciudadId) {
		this.ciudadID = ciudadId;
	}
	
	
         
}
