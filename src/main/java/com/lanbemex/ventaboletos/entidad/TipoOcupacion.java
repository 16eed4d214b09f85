/*
 * Maps TIPO_OCUPACION rows holding a key code, a description, an equivalence value, an active flag
 * and the last modifying user and time, under a Short id drawn from a database sequence. Equality
 * and hashing depend on the id alone, and toString returns the description.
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
@SequenceGenerator(name = "TIPO_OCUPACION_SEQ", sequenceName = "TIPO_OCUPACION_SEQ", allocationSize = 1)
@Table(name = "TIPO_OCUPACION")
public class TipoOcupacion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted, then takes one value per insert from TIPO_OCUPACION_SEQ. Short limits
	 * the range of keys.
	 */
	@Id
	@Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_OCUPACION_SEQ")
	@Column(name = "TIPOOCUPACION_ID")
	private Short tipoocupacionId;

	@Column(name = "CVETIPOOCUPACION")
	private String cvetipoocupacion;

	@Column(name = "DESCTIPO")
	private String desctipo;

	/**
	 * Stored as plain text. No relation is mapped on this column.
	 */
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public TipoOcupacion() {
	}

	/**
	 * Sets only the key and leaves the codes, the description and the audit fields null.
	 */
	public TipoOcupacion(Short tipoocupacionId) {
		this.tipoocupacionId = tipoocupacionId;
	}

	public Short getTipoocupacionId() {
		return tipoocupacionId;
	}

	public void setTipoocupacionId(Short tipoocupacionId) {
		this.tipoocupacionId = tipoocupacionId;
	}

	public String getCvetipoocupacion() {
		return cvetipoocupacion;
	}

	public void setCvetipoocupacion(String cvetipoocupacion) {
		this.cvetipoocupacion = cvetipoocupacion;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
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
	 * Short's hash is its value, so id 4 hashes to 4. A null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tipoocupacionId != null ? tipoocupacionId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof TipoOcupacion)) {
			return false;
		}
		TipoOcupacion other = (TipoOcupacion) object;
		// Fails only when exactly one id is null or the ids differ. Two instances without ids are
		// therefore equal.
		if ((this.tipoocupacionId == null && other.tipoocupacionId != null)
				|| (this.tipoocupacionId != null && !this.tipoocupacionId
						.equals(other.tipoocupacionId))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the description, which is null when DESCTIPO is unset.
	 */
	@Override
	public String toString() {
		return desctipo;
	}

}
