/*
 * Maps a row of TIPO_DOC_AUTOBUS as a JPA entity with a description, an active flag, a
 * modification timestamp and a user id, keyed by a sequence-generated Integer. It overrides
 * neither equals nor hashCode. Two instances therefore count as equal only when they are the same
 * object, even if they carry the same key.
 */
package com.lanbemex.ventaboletos.entidad;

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
@SequenceGenerator(name = "TIPO_DOC_AUTOBUS_SEQ", sequenceName = "TIPO_DOC_AUTOBUS_SEQ", allocationSize = 1)
@Table(name = "TIPO_DOC_AUTOBUS")
public class TipoDocAutobus {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@Column(name = "TIPODOCAUTOBUS_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_DOC_AUTOBUS_SEQ")
	private Integer tipoDocAutobusId;

	@Column(name = "DESCDOC")
	private String descDoc;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps date and time of day together in the column.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getTipoDocAutobusId() {
		return tipoDocAutobusId;
	}

	public void setTipoDocAutobusId(Integer tipoDocAutobusId) {
		this.tipoDocAutobusId = tipoDocAutobusId;
	}

	public String getDescDoc() {
		return descDoc;
	}

	public void setDescDoc(String descDoc) {
		this.descDoc = descDoc;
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
	
	@Override
	public String toString() {
		// Returns the description field directly, so it is null until a description is set.
		return descDoc;
	}
		
}
