/*
 * PacoteItemAdicional is a serializable bean made of an id, descitemadicional, an active flag, a
 * modification date and a user id. Its identity for equals and hashCode is itemadicionalId alone,
 * and its text form joins the description and the id.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.util.Date;

public class PacoteItemAdicional implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Integer itemadicionalId;
	private String descitemadicional;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;

	public PacoteItemAdicional() {
	}

	public PacoteItemAdicional(Integer itemadicionalId, String descitemadicional, Boolean activo, Date fecmodif, Integer usuarioId) {
		this.itemadicionalId = itemadicionalId;
		this.descitemadicional = descitemadicional;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}
	
	

	public Integer getItemadicionalId() {
		return itemadicionalId;
	}

	public void setItemadicionalId(Integer itemadicionalId) {
		this.itemadicionalId = itemadicionalId;
	}

	public String getDescitemadicional() {
		return descitemadicional;
	}

	public void setDescitemadicional(String descitemadicional) {
		this.descitemadicional = descitemadicional;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	
	/**
	 * Uses the same scheme as the other beans here: 31 plus the id's hash, or 31 for a null id, so
	 * itemadicionalId 4 gives 35.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result	+ ((itemadicionalId == null) ? 0 : itemadicionalId.hashCode());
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
		PacoteItemAdicional other = (PacoteItemAdicional) obj;
		// Two instances whose ids are both null count as equal, so items lacking an id collapse
		// into a single entry in a HashSet.
		if (itemadicionalId == null) {
			if (other.itemadicionalId != null)
				return false;
		} else if (!itemadicionalId.equals(other.itemadicionalId))
			return false;
		return true;
	}
	
	/**
	 * Built by string concatenation, so nulls print literally: description "Extra" with id 3 gives
	 * "Extra - 3", and an empty bean gives "null - null".
	 */
	public String toString(){
		return getDescitemadicional() + " - "+ getItemadicionalId();
	}
}
