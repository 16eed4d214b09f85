/*
 * Maps one row of PRICING_CORRIDA as a JPA entity that associates a Pricing with a CorridaCtrl
 * through the PRICING_ID and CORRIDA_ID foreign keys. It also holds an integer active flag, a
 * modification timestamp and a user id. Keys come from the PRICING_CORRIDA_SEQ sequence at insert
 * time. hashCode and equals rely only on that key.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "PRICING_CORRIDA_SEQ", sequenceName = "PRICING_CORRIDA_SEQ", allocationSize = 1)
@Table(name = "PRICING_CORRIDA")
public class PricingCorrida implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_CORRIDA_SEQ")
	@Column(name = "PRICINGCORRIDA_ID")
	private Integer pricingcorridaId;

	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	/**
	 * The CORRIDA_ID column is filled from the referenced CorridaCtrl's CORRIDA_ID, and this
	 * entity owns that foreign key.
	 */
	@JoinColumn(name = "CORRIDA_ID", referencedColumnName = "CORRIDA_ID")
	@ManyToOne
	private CorridaCtrl corridaCtrl;

	public PricingCorrida() {
	}

	/**
	 * Builds an instance carrying just the key, with every other field left null.
	 */
	public PricingCorrida(Integer pricingcorridaId) {
		this.pricingcorridaId = pricingcorridaId;
	}

	public Integer getPricingcorridaId() {
		return pricingcorridaId;
	}

	public void setPricingcorridaId(Integer pricingcorridaId) {
		this.pricingcorridaId = pricingcorridaId;
	}

	public Integer getActivo() {
		return activo;
	}

	public void setActivo(Integer activo) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	public CorridaCtrl getCorridaCtrl() {
		return corridaCtrl;
	}

	public void setCorridaCtrl(CorridaCtrl corridaCtrl) {
		this.corridaCtrl = corridaCtrl;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Before an id exists the hash is 0; afterwards it equals the Integer hash of the id, e.g.
		// 15 for id 15.
		hash += (pricingcorridaId != null ? pricingcorridaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingCorrida)) {
			return false;
		}
		PricingCorrida other = (PricingCorrida) object;
		// Both ids null means equal; otherwise the ids must be equal Integers.
		if ((this.pricingcorridaId == null && other.pricingcorridaId != null)
				|| (this.pricingcorridaId != null && !this.pricingcorridaId.equals(other.pricingcorridaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The text contains the key and nothing else.
		return "entidad.test.PricingCorrida[pricingcorridaId=" + pricingcorridaId + "]";
	}

}
