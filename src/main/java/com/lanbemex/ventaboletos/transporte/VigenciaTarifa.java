/*
 * Holds an id together with a start and an end Date. Equality and hashing depend on the id alone,
 * so two instances with the same id but different dates count as the same entry in sets and maps.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.Date;

public class VigenciaTarifa {

	/**
	 * The only field used by equals and hashCode. Changing it while the object is stored in a
	 * hash-based collection makes that entry unreachable by lookup.
	 */
	private Integer vigenciatarifaId;
	/**
	 * Nothing here checks that the start date comes before the end date, or that either one is
	 * non-null.
	 */
	private Date feciniciovigencia;
	private Date fecfinvigencia;
	
	public VigenciaTarifa() {
		super();
	}

	public VigenciaTarifa(Integer vigenciatarifaId, Date feciniciovigencia, Date fecfinvigencia) {
		super();
		this.vigenciatarifaId = vigenciatarifaId;
		this.feciniciovigencia = feciniciovigencia;
		this.fecfinvigencia = fecfinvigencia;
	}

	public Integer getVigenciatarifaId() {
		return vigenciatarifaId;
	}

	public void setVigenciatarifaId(Integer vigenciatarifaId) {
		this.vigenciatarifaId = vigenciatarifaId;
	}

	public Date getFeciniciovigencia() {
		return feciniciovigencia;
	}

	public void setFeciniciovigencia(Date feciniciovigencia) {
		this.feciniciovigencia = feciniciovigencia;
	}

	public Date getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(Date fecfinvigencia) {
		this.fecfinvigencia = fecfinvigencia;
	}

	/**
	 * Integer.hashCode is the int value itself, so an id of 5 gives 31 * 1 + 5 = 36, and a null id
	 * gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((vigenciatarifaId == null) ? 0 : vigenciatarifaId.hashCode());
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
		VigenciaTarifa other = (VigenciaTarifa) obj;
		// Two instances whose ids are both null are equal, so unsaved objects without an id
		// collapse to a single entry in a set.
		if (vigenciatarifaId == null) {
			if (other.vigenciatarifaId != null)
				return false;
		} else if (!vigenciatarifaId.equals(other.vigenciatarifaId))
			return false;
		return true;
	}
	
}
