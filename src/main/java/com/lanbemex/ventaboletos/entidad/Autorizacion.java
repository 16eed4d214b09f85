/*
 * Maps one row of AUTORIZACION: a named authorization with a description, active flag and audit
 * columns for modification time and user id. Identity rests on the id drawn one value at a time
 * from AUTORIZACION_SEQ, and toString yields the name, so anything that renders the entity as text
 * shows it by name.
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
@SequenceGenerator(name = "AUTORIZACION_SEQ", allocationSize=1, sequenceName = "AUTORIZACION_SEQ")
@Table(name = "AUTORIZACION")
public class Autorizacion implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUTORIZACION_SEQ")
	@Column(name = "AUTORIZACION_ID")
	private Integer autorizacionId;
	@Column(name = "NOMBAUTORIZACION")
	private String nombautorizacion;
	@Column(name = "DESCAUTORIZACION")
	private String descautorizacion;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Autorizacion() {
	}

	/**
	 * Holds only the id; every other field starts null, and equals and hashCode already work from
	 * the id alone.
	 */
	public Autorizacion(Integer autorizacionId) {
		this.autorizacionId = autorizacionId;
	}

	public Integer getAutorizacionId() {
		return autorizacionId;
	}

	public void setAutorizacionId(Integer autorizacionId) {
		this.autorizacionId = autorizacionId;
	}

	public String getNombautorizacion() {
		return nombautorizacion;
	}

	public void setNombautorizacion(String nombautorizacion) {
		this.nombautorizacion = nombautorizacion;
	}

	public String getDescautorizacion() {
		return descautorizacion;
	}

	public void setDescautorizacion(String descautorizacion) {
		this.descautorizacion = descautorizacion;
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
	public int hashCode() {
		int hash = 0;
		// No id gives 0; id 9 gives 9, since an Integer hashes to its own value.
		hash += (autorizacionId != null ? autorizacionId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof Autorizacion)) {
			return false;
		}
		Autorizacion other = (Autorizacion) object;
		// Two null ids compare equal; a null id against a set one, either way round, does not,
		// because the set id's equals rejects null.
		if ((this.autorizacionId == null && other.autorizacionId != null)
				|| (this.autorizacionId != null && !this.autorizacionId
						.equals(other.autorizacionId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns the name field directly, so an authorization without a name yields null rather
		// than text.
		return this.getNombautorizacion();
	}
}
