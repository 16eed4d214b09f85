/*
 * JPA entity for a zone, holding only its key from ZONA_SEQ, the activo flag and the modification
 * date and user. Equality and hashing go by the id. toString is not overridden, so a zone prints
 * as Object's default text, which uses the id-based hash.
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

/**
 * Zone (ZONA) a run belongs to.
 */
@Entity
@SequenceGenerator(name = "ZONA_SEQ", sequenceName = "ZONA_SEQ", allocationSize = 1)
@Table(name = "ZONA")
public class Zona implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ZONA_SEQ")
	@Column(name = "ZONA_ID")
	private Integer zonaId;

	/**
	 * Boolean wrapper that is null when the column is NULL, so test it before unboxing.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Zona() {
	}

	public Integer getZonaId() {
		return zonaId;
	}

	public void setZonaId(Integer zonaId) {
		this.zonaId = zonaId;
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
		// Zone 5 hashes to 5. A zone without an id hashes to 0, and its hash changes once the id
		// is assigned.
		hash += (zonaId != null ? zonaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Zona)) {
			return false;
		}
		Zona other = (Zona) object;
		// Two zones that both lack an id are equal. 5 against 5 is true, and 5 against 6 is false.
		if ((this.zonaId == null && other.zonaId != null) || (this.zonaId != null && !this.zonaId.equals(other.zonaId))) {
			return false;
		}
		return true;
	}
}

