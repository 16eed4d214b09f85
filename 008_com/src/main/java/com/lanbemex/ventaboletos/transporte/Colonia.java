package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * Equality and hashCode use coloniaId only; desccolonia, codpostal and ciudadID are ignored.
 */
public class Colonia implements DisplayItemCombobox {

	private int coloniaId;
	
	private String desccolonia;
	
	private String codpostal;

	/**
	 * @return the coloniaId
	 */
	public int getColoniaId() {
		return coloniaId;
	}

	/**
	 * @param coloniaId the coloniaId to set
	 */
	public void setColoniaId(int coloniaId) {
		this.coloniaId = coloniaId;
	}

	/**
	 * @return the desccolonia
	 */
	public String getDesccolonia() {
		return desccolonia;
	}

	/**
	 * @param desccolonia the desccolonia to set
	 */
	public void setDesccolonia(String desccolonia) {
		this.desccolonia = desccolonia;
	}

	/**
	 * @return the codpostal
	 */
	public String getCodpostal() {
		return codpostal;
	}

	/**
	 * @param codpostal the codpostal to set
	 */
	public void setCodpostal(String codpostal) {
		this.codpostal = codpostal;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + coloniaId;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison: subclass instances are never equal.
		if (getClass() != obj.getClass())
			return false;
		Colonia other = (Colonia) obj;
		if (coloniaId != other.coloniaId)
			return false;
		return true;
	}


	/**
	 * @param coloniaId
	 * @param desccolonia
	 * @param codpostal
	 */
	public Colonia(int coloniaId, String desccolonia, String codpostal) {
		this.coloniaId = coloniaId;
		this.desccolonia = desccolonia;
		this.codpostal = codpostal;
	}
	
	
	
	public Colonia(int coloniaId) {
		this.coloniaId = coloniaId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// ciudadID is not included in this output.
		return "Colonia [codpostal=" + codpostal + ", coloniaId=" + coloniaId
				+ ", desccolonia=" + desccolonia + "]";
	}

	public Colonia(){
		
	}
	
	
	@Override
	public String getDisplay() {
		
		// Null fields print as "null". desccolonia "Centro" with codpostal "12345" gives "Centro
		// - cp:12345", with two spaces before the dash.
		return this.desccolonia + "  - cp:" + this.codpostal;
	}

	/**
	 * @param coloniaId
	 * @param desccolonia
	 * @param codpostal
	 * @param ciudadID
	 */
	public Colonia(int coloniaId, String desccolonia, String codpostal,
			int ciudadID) {
		super();
		this.coloniaId = coloniaId;
		this.desccolonia = desccolonia;
		this.codpostal = codpostal;
		this.ciudadID = ciudadID;
	}
	
	

	/**
	 * Only the four-argument constructor or setCiudadId sets this; otherwise it is 0. The
	 * accessors spell it ciudadId, so that is the bean property name.
	 */
	private int ciudadID;

	public int getCiudadId() {
		return ciudadID;
	}

	public void setCiudadId(int ciudadId) {
		this.ciudadID = ciudadId;
	}

}
