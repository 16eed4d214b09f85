/*
 * Maps a row of COMISIONISTA_EXTERNO, which holds a description, an active flag and the user and
 * time of the last change. The Short id is drawn from COMISIONISTA_EXTERNO_SEQ one value per
 * insert. Equality and hashing use only that id, and toString shows the description.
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
@SequenceGenerator(name = "COMISIONISTA_EXTERNO_SEQ", sequenceName = "COMISIONISTA_EXTERNO_SEQ", allocationSize = 1)
@Table(name = "COMISIONISTA_EXTERNO")
public class ComisionistaExterno implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Short limits the id to 32767, and the column is declared non-null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COMISIONISTA_EXTERNO_SEQ")
	@Basic(optional = false)
	@Column(name = "COMISIONISTAEXTERNO_ID")
	private Short comisionistaexternoId;
	
	@Column(name = "DESCCOMISIONISTA")
	private String desccomisionista;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Declared explicitly because the id constructor below would otherwise remove the implicit
	 * no-argument constructor, which JPA needs to build instances.
	 */
	public ComisionistaExterno() {
	}

	/**
	 * Sets only the id. desccomisionista, activo, fecmodif and usuarioId stay null.
	 */
	public ComisionistaExterno(Short comisionistaexternoId) {
		this.comisionistaexternoId = comisionistaexternoId;
	}

	public Short getComisionistaexternoId() {
		return comisionistaexternoId;
	}

	public void setComisionistaexternoId(Short comisionistaexternoId) {
		this.comisionistaexternoId = comisionistaexternoId;
	}

	public String getDesccomisionista() {
		return desccomisionista;
	}

	public void setDesccomisionista(String desccomisionista) {
		this.desccomisionista = desccomisionista;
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
		// The hash starts at zero, so it equals Short.hashCode of the id, which is the short value
		// itself. Id 7 gives 7, and a null id gives 0.
		int hash = 0;
		hash += (comisionistaexternoId != null ? comisionistaexternoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof ComisionistaExterno)) {
			return false;
		}
		ComisionistaExterno other = (ComisionistaExterno) object;
		if ((this.comisionistaexternoId == null && other.comisionistaexternoId != null)
				|| (this.comisionistaexternoId != null && !this.comisionistaexternoId.equals(other.comisionistaexternoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns the description as it is, so the result is null when desccomisionista has not
		// been set.
		return getDesccomisionista();
	}
	
}
