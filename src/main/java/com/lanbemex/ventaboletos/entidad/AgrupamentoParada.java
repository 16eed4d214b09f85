/*
 * Maps a row of AGRUPAMENTO_PARADA, a named grouping with a description, key code, active flag and
 * audit fields, using field access. Equality and hashing rest on the generated key, and the
 * printed form is the description.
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
@SequenceGenerator(sequenceName = "AGRUPAMENTOPARADA_SEQ", allocationSize = 1,  name = "AGRUPAMENTOPARADA_SEQ")
@Table(name = "AGRUPAMENTO_PARADA")
public class AgrupamentoParada implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Taken one value per insert from AGRUPAMENTOPARADA_SEQ declared on the class, and null until
	 * persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AGRUPAMENTOPARADA_SEQ")
	@Column(name = "AGRUPAMENTOPARADA_ID")

	private Integer agrupamentoParadaId;
	
	/**
	 * optional = false declares the description required; toString returns it, so it prints null
	 * while unset.
	 */
	@Basic(optional = false)
	@Column(name = "DESCAGRUPAMENTOPARADA")
	private String descAgrupamentoParada;
	
	@Column(name = "CVEAGRUPAMENTOPARADA")
	private String cveAgrupamentoParada;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getAgrupamentoParadaId() {
		return agrupamentoParadaId;
	}

	public void setAgrupamentoParadaId(Integer agrupamentoParadaId) {
		this.agrupamentoParadaId = agrupamentoParadaId;
	}

	public String getDescAgrupamentoParada() {
		return descAgrupamentoParada;
	}

	public void setDescAgrupamentoParada(String descAgrupamentoParada) {
		this.descAgrupamentoParada = descAgrupamentoParada;
	}

	public String getCveAgrupamentoParada() {
		return cveAgrupamentoParada;
	}

	public void setCveAgrupamentoParada(String cveAgrupamentoParada) {
		this.cveAgrupamentoParada = cveAgrupamentoParada;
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
	 * instanceof rejects null and lets subclasses match. Keys must agree: ids 4 and 4 match, 4 and
	 * null do not, and two null keys count as equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof AgrupamentoParada)) {
			return false;
		}
		AgrupamentoParada other = (AgrupamentoParada) object;
		if ((this.getAgrupamentoParadaId() == null && other.getAgrupamentoParadaId() != null)
				|| (this.getAgrupamentoParadaId() != null && !this.getAgrupamentoParadaId().equals(
						other.getAgrupamentoParadaId()))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the key's hash, or 0 when unset; an Integer key of 12 hashes to 12, so objects that
	 * equals accepts always share a hash.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (getAgrupamentoParadaId() != null ? getAgrupamentoParadaId().hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		return getDescAgrupamentoParada();
	}
	
}
