/*
 * Maps a CONVENIO_EXCESSAORUTA row that ties one Convenio to one Ruta, with an activo flag, audit
 * fields and an id from its own sequence. This side owns the link: the CONVENIO_ID column is
 * written from the convenio field, so a row only joins Convenio's getConvenioExcessaoRutaList once
 * setConvenio is called. That getter then shows the row only while getActivo() is true.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CONVENIO_EXCESSAORUTA_SEQ", sequenceName = "CONVENIO_EXCESSAORUTA_SEQ", allocationSize = 1)
@Table(name = "CONVENIO_EXCESSAORUTA")
public class ConvenioExcessaoRuta {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CONVENIO_EXCESSAORUTA_SEQ")
	@Column(name = "CONVENIOEXCESSAORUTA_ID")
	private Integer convenioExcessaoRutaId;
	
	/**
	 * Boxed Boolean, so it can be null; Convenio's filtering getter unboxes it and fails on null,
	 * so set it before the parent's list is read.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID" )
	@ManyToOne
	private Convenio convenio;
	
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID" )
	@ManyToOne
	private Ruta ruta;

	public Integer getConvenioExcessaoRutaId() {
		return convenioExcessaoRutaId;
	}

	public void setConvenioExcessaoRutaId(Integer convenioExcessaoRutaId) {
		this.convenioExcessaoRutaId = convenioExcessaoRutaId;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	/**
	 * Static accessor returning the constant 1L; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
