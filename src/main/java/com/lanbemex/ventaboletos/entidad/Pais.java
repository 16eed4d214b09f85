/*
 * Maps a row of PAIS holding a country name, an active flag and the time and user of the last
 * change, using field-level mapping. Identity is the id alone, and the text form is the name.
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
 * Country (PAIS) the states belong to.
 */
@Entity
@SequenceGenerator(name = "PAIS_SEQ", sequenceName = "PAIS_SEQ", allocationSize = 1)
@Table(name = "PAIS")
public class Pais implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned from PAIS_SEQ on persist. With allocationSize 1, each id is exactly the value the
	 * sequence returned for that insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PAIS_SEQ")
	@Column(name = "PAIS_ID")
	private Integer paisId;

	@Column(name = "NOMBPAIS")
	private String nombpais;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both the date and the time of the last change.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Pais() {
	}

	public Integer getPaisId() {
		return paisId;
	}

	public void setPaisId(Integer paisId) {
		this.paisId = paisId;
	}

	public String getNombpais() {
		return nombpais;
	}

	public void setNombpais(String nombpais) {
		this.nombpais = nombpais;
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
		hash += (paisId != null ? paisId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Pais)) {
			return false;
		}
		Pais other = (Pais) object;
		// Compares ids only, so a country with id 3 equals any other Pais with id 3 whatever the
		// names are.
		if ((this.paisId == null && other.paisId != null) || (this.paisId != null && !this.paisId.equals(other.paisId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Gives the name unchanged, or null when it was never set.
		return getNombpais();
	}
}

