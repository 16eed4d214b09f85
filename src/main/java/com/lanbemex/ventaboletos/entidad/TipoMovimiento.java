/*
 * Maps TIPO_MOVIMIENTO rows holding a description, an active flag and the last modifying user and
 * time, keyed by a Short id drawn from a database sequence. Equality and hashing rest on that id
 * alone. toString prints a fixed class label with the id instead of the description.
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
@SequenceGenerator(name = "TIPO_MOVIMIENTO_SEQ", sequenceName = "TIPO_MOVIMIENTO_SEQ", allocationSize = 1)
@Table(name = "TIPO_MOVIMIENTO")
public class TipoMovimiento implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted, then takes one value per insert from TIPO_MOVIMIENTO_SEQ. Short caps
	 * keys at 32767.
	 */
	@Id
	@Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_MOVIMIENTO_SEQ")
	@Column(name = "TIPOMOVIMIENTO_ID")
	private Short tipomovimientoId;

	@Column(name = "DESCMOVIMIENTO")
	private String descmovimiento;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public TipoMovimiento() {
	}

	/**
	 * Sets only the key and leaves every other field null.
	 */
	public TipoMovimiento(Short tipomovimientoId) {
		this.tipomovimientoId = tipomovimientoId;
	}

	public Short getTipomovimientoId() {
		return tipomovimientoId;
	}

	public void setTipomovimientoId(Short tipomovimientoId) {
		this.tipomovimientoId = tipomovimientoId;
	}

	public String getDescmovimiento() {
		return descmovimiento;
	}

	public void setDescmovimiento(String descmovimiento) {
		this.descmovimiento = descmovimiento;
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
	 * Short's hash is its value, so id 3 gives 3 and a null id gives 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tipomovimientoId != null ? tipomovimientoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof TipoMovimiento)) {
			return false;
		}
		TipoMovimiento other = (TipoMovimiento) object;
		// Fails only when exactly one id is null or the ids differ, so two unsaved instances
		// compare equal.
		if ((this.tipomovimientoId == null && other.tipomovimientoId != null)
				|| (this.tipomovimientoId != null && !this.tipomovimientoId
						.equals(other.tipomovimientoId))) {
			return false;
		}
		return true;
	}

	/**
	 * For id 3 this yields the qualified class name followed by [tipomovimientoId=3]. A null id
	 * prints as the word null.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.TipoMovimiento[tipomovimientoId="
				+ tipomovimientoId + "]";
	}

}
