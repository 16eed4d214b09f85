/*
 * PacoteConvenio is a serializable bean holding an id, nomconvenio, an active flag, a modification
 * date and a user id, with constructors that fill progressively more of these fields.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.util.Date;

public class PacoteConvenio implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long pacoteconvenioId;
	private String nomconvenio;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;

	public PacoteConvenio() {
	}

	/**
	 * Each constructor first delegates to the empty one through this(), so any setup placed in the
	 * no-argument constructor runs for every constructor.
	 */
	public PacoteConvenio(Long pacoteconvenioId) {
		this();
		this.pacoteconvenioId = pacoteconvenioId;
	}

	public PacoteConvenio(Long pacoteconvenioId, String nomconvenio) {
		this();
		this.pacoteconvenioId = pacoteconvenioId;
		this.nomconvenio = nomconvenio;
	}

	public PacoteConvenio(Long pacoteconvenioId, String nomconvenio,
			Boolean activo, Date fecmodif, Integer usuarioId) {
		this();
		this.pacoteconvenioId = pacoteconvenioId;
		this.nomconvenio = nomconvenio;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Long getPacoteconvenioId() {
		return pacoteconvenioId;
	}

	public void setPacoteconvenioId(Long pacoteconvenioId) {
		this.pacoteconvenioId = pacoteconvenioId;
	}

	public String getNomconvenio() {
		return nomconvenio;
	}

	public void setNomconvenio(String nomconvenio) {
		this.nomconvenio = nomconvenio;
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
	 * Returns the name alone, so an instance whose nomconvenio was never set prints as null.
	 * Because equals and hashCode are not overridden, two instances with the same id are still
	 * distinct objects in collections.
	 */
	public String toString(){
		return getNomconvenio();
	}
}
