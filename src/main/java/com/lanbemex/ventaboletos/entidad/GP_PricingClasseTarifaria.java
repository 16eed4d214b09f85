/*
 * Maps one fare class row with a description, a sigla and the usual ACTIVO, FECMODIF and
 * USUARIO_ID audit fields; beyond accessors it defines identity and display. Equality and hash use
 * only the database id, so two instances for the same row compare equal even when their other
 * fields differ. toString gives the description for display.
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
 * Fare class (GP_PRICING_CLASSETARIFARIA) used by the occupancy and advance-purchase rules of a
 * managed pricing (GP_Pricing); the sigla must be unique among the active classes.
 */
@Entity
@SequenceGenerator(name = "GP_PRICING_CLASSETARIFARIA_SEQ", sequenceName = "GP_PRICING_CLASSETARIFARIA_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_CLASSETARIFARIA")
public class GP_PricingClasseTarifaria implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer id, drawn one value per insert from GP_PRICING_CLASSETARIFARIA_SEQ; it is null until
	 * persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_CLASSETARIFARIA_SEQ")
	@Column(name = "PRICINGCLASSETARIFARIA_ID")
	private Integer pricingClasseTarifariaId;

	@Column(name = "DESCCLASSETARIFARIA")
	private String descClasseTarifaria;

	@Column(name = "SIGLA")
	private String sigla;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public GP_PricingClasseTarifaria() {
	}

	/**
	 * Gives an instance that carries only the key, with every other field null, so toString
	 * returns null for it.
	 */
	public GP_PricingClasseTarifaria(Integer pricingClasseTarifariaId) {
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

	/**
	 * The hash is the id's hash, or 0 without an id; with id 7 it is Integer 7's hash, which is 7.
	 * This matches equals, which also compares only ids.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingClasseTarifariaId != null ? pricingClasseTarifariaId.hashCode() : 0);
		return hash;
	}

	/**
	 * instanceof rejects null and other types but accepts subclasses; after that only ids are
	 * compared, so id 7 with sigla A equals id 7 with sigla B.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingClasseTarifaria)) {
			return false;
		}
		GP_PricingClasseTarifaria other = (GP_PricingClasseTarifaria) object;
		if ((this.pricingClasseTarifariaId == null && other.pricingClasseTarifariaId != null) || (this.pricingClasseTarifariaId != null && !this.pricingClasseTarifariaId.equals(other.pricingClasseTarifariaId))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the description, which may be null when it was never set.
	 */
	@Override
	public String toString() {
		return getDescClasseTarifaria();
	}
}

