/*
 * Maps a row of DISPONIBILIDAD tied one-to-one to a Corrida, with the same active flag,
 * modification time and user id columns as the other entities here.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "DISPONIBILIDAD_SEQ", sequenceName = "DISPONIBILIDAD_SEQ", allocationSize = 1)
@Table(name = "DISPONIBILIDAD")
public class Disponibilidad implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unsaved instance reads 0 rather than null until the
	 * DISPONIBILIDAD_SEQ value is assigned on persist.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "DISPONIBILIDAD_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DISPONIBILIDAD_SEQ")
	private long disponibilidadId;

	/**
	 * The Corrida is found by CORRIDA_ID and FECCORRIDA taken together, so both columns must hold
	 * a matching Corrida's key for the link to load.
	 */
	@OneToOne
	@JoinColumns({ @JoinColumn(name = "CORRIDA_ID"), @JoinColumn(name = "FECCORRIDA") })
	private Corrida corrida;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * optional = false: fecmodif must be set before saving.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public long getDisponibilidadId() {
		return disponibilidadId;
	}

	public void setDisponibilidadId(long disponibilidadId) {
		this.disponibilidadId = disponibilidadId;
	}

	public Corrida getCorrida() {
		return corrida;
	}

	public void setCorrida(Corrida corrida) {
		this.corrida = corrida;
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
	
}
