/*
 * Represents a domicile type by id, key and description, shows the description in comboboxes, and
 * treats two instances as equal whenever their ids match, whatever their key or description.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class TipoDomicilio implements  DisplayItemCombobox{

	private int tipodomicilioId;
	private String cvetipodomicilio;
	private String desctipo;

	/**
	 * Uses only tipodomicilioId, matching equals: the result is 31 * 1 + id, so id 5 hashes to 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + tipodomicilioId;
		return result;
	}
	/**
	 * Because getClass is compared, a subclass instance never equals a TipoDomicilio even with the
	 * same id; objects with the same id but different text are equal, so a hash set keeps only the
	 * first one added.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TipoDomicilio other = (TipoDomicilio) obj;
		if (tipodomicilioId != other.tipodomicilioId)
			return false;
		return true;
	}
	public TipoDomicilio(int tipodomicilioId, String cvetipodomicilio, String desctipo) {
		this.tipodomicilioId = tipodomicilioId;
		this.cvetipodomicilio = cvetipodomicilio;
		this.desctipo = desctipo;
	}
	public int getTipodomicilioId() {
		return tipodomicilioId;
	}
	/**
	 * Changing the id changes hashCode and equals, so an object must not be given a new id while
	 * it sits in a hash set or as a map key.
	 */
	public void setTipodomicilioId(int tipodomicilioId) {
		this.tipodomicilioId = tipodomicilioId;
	}
	/**
	 * 
	 * @return cvetipodomicilio
	 */
	public String getCvetipodomicilio() {
		return cvetipodomicilio;
	}

	/**
	 * 
	 * @param cvetipodomicilio  Asignar cvetipodomicilio
	 */
	public void setCvetipodomicilio(String cvetipodomicilio) {
		this.cvetipodomicilio = cvetipodomicilio;
	}
	
	@Override
	public String toString() {
		return "TipoDomicilio [cvetipodomicilio=" + this.cvetipodomicilio + ", desctipo=" + this.desctipo + ", tipodomicilioId=" + this.tipodomicilioId + "]";
	}
	
	/**
	 * 
	 * @return desctipo
	 */
	public String getDesctipo() {
		return desctipo;
	}

	/**
	 * 
	 * @param desctipo  Describir el tipo domicilio
	 */
	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}
	
	public TipoDomicilio() {
	}

	@Override
	public String getDisplay() {
		return desctipo;
	}
	
	/**
	 * Leaves desctipo null, so getDisplay returns null for objects built with this or the id-only
	 * constructor until setDesctipo is called.
	 */
	public TipoDomicilio(int tipodomicilioId, String cvetipodomicilio) {
		super();
		this.tipodomicilioId = tipodomicilioId;
		this.cvetipodomicilio = cvetipodomicilio;
	}
	
	
	public TipoDomicilio(int tipodomicilioId) {
		super();
		this.tipodomicilioId = tipodomicilioId;
	}
}
