/*
 * Maps PACOTE_CONVENIO, a named agreement row with an active flag and last-change data, identified
 * by a Long id drawn one at a time from PACOTE_CONVENIO_SEQ.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PACOTE_CONVENIO")
@SequenceGenerator(name = "PACOTE_CONVENIO_SEQ", sequenceName = "PACOTE_CONVENIO_SEQ", allocationSize = 1)
public class PacoteConvenio implements Serializable{
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PACOTE_CONVENIO_SEQ")
	@Column(name = "PACOTECONVENIO_ID")
	private Long pacoteconvenioId;
	
	@Column(name = "NOMCONVENIO")
	private String nomconvenio;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * TemporalType.DATE stores only the calendar day, so the time part of fecmodif is dropped on
	 * save and reads back as the start of that day.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.DATE)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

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
	 * Shows the agreement name directly, or null when nomconvenio is unset. equals and hashCode
	 * are inherited from Object, so two instances with the same id remain distinct in collections.
	 */
	@Override
	public String toString() {
		return this.getNomconvenio();
	}
}
