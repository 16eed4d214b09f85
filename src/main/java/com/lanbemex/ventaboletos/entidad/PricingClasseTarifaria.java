/*
 * Maps a row of PRICING_CLASSETARIFARIA holding a description, a sigla, an active flag and the
 * change stamp. The id-only constructor builds a bare reference that compares equal to the loaded
 * row with that id, because equality and hash look at the id alone. The text form is the
 * description, and nothing in this class enforces the sigla rule.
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
 * Fare class (PRICING_CLASSETARIFARIA) used by the occupancy and advance-purchase rules of a
 * pricing; the sigla must be unique among the active classes.
 */
@Entity
@SequenceGenerator(name = "PRICING_CLASSETARIFARIA_SEQ", sequenceName = "PRICING_CLASSETARIFARIA_SEQ", allocationSize = 1)
@Table(name = "PRICING_CLASSETARIFARIA")
public class PricingClasseTarifaria implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_CLASSETARIFARIA_SEQ")
	@Column(name = "PRICINGCLASSETARIFARIA_ID")
	private Integer pricingClasseTarifariaId;

	@Column(name = "DESCCLASSETARIFARIA")
	private String descClasseTarifaria;

	/**
	 * Stored exactly as set, with no trimming or case change here.
	 */
	@Column(name = "SIGLA")
	private String sigla;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public PricingClasseTarifaria() {
	}

	/**
	 * Only the id is set and every other field stays null, so toString gives null until the row is
	 * loaded or filled in.
	 */
	public PricingClasseTarifaria(Integer pricingClasseTarifariaId) {
		this.pricingClasseTarifariaId = pricingClasseTarifariaId;
	}

	public Integer getPricingClasseTarifariaId() {
		return pricingClasseTarifariaId;
	}

	public void setPricingClasseTarifariaId(Integer pricingClasseTarifariaId) {
		this.pricingClasseTarifariaId = pricingClasseTarifariaId;
	}

	public String getDescClasseTarifaria() {
		return descClasseTarifaria;
	}

	public void setDescClasseTarifaria(String descClasseTarifaria) {
		this.descClasseTarifaria = descClasseTarifaria;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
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
		// The hash is the id's value, so id 4 gives 4, and it is 0 without an id.
		hash += (pricingClasseTarifariaId != null ? pricingClasseTarifariaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof PricingClasseTarifaria)) {
			return false;
		}
		PricingClasseTarifaria other = (PricingClasseTarifaria) object;
		// A bare PricingClasseTarifaria(4) equals the loaded class with id 4. A list lookup by
		// that bare object therefore finds the loaded entry.
		if ((this.pricingClasseTarifariaId == null && other.pricingClasseTarifariaId != null) || (this.pricingClasseTarifariaId != null && !this.pricingClasseTarifariaId.equals(other.pricingClasseTarifariaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns the description, or null when it is unset.
		return getDescClasseTarifaria();
	}
}

