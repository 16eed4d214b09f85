/*
 * Maps GP_PRICING_GESTAO, relating a GP_Pricing to a trip identified by a plain CORRIDA_ID number
 * and a FECCORRIDA date, with an Integer active flag, a modification time and a user. No
 * constructor is declared, so instances start with every field null and are filled through
 * setters. Identity, in equals and hashCode, rests only on the generated key.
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

/**
 * allocationSize 1: every insert draws one new value from GP_PRICING_GESTAO_SEQ.
 */
@Entity
@SequenceGenerator(name = "GP_PRICING_GESTAO_SEQ", sequenceName = "GP_PRICING_GESTAO_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_GESTAO")
public class GP_PricingGestao implements Serializable {

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="GP_PRICING_GESTAO_SEQ")
	@Column(name = "PRICINGGESTAO_ID")
	private Integer pricinggestaoId;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
	private GP_Pricing pricing;
	
	/**
	 * A raw column rather than a mapped relation, so loading this entity does not load the trip
	 * itself.
	 */
	@Column(name = "CORRIDA_ID")
	private Integer corridaId;
	
	/**
	 * TemporalType.DATE stores only the calendar date, and any time of day in the Date is dropped
	 * when written.
	 */
	@Column(name = "FECCORRIDA")
	@Temporal(TemporalType.DATE)
	private Date feccorrida;
	
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	
	
	public Integer getPricinggestaoId() {
		return pricinggestaoId;
	}

	public void setPricinggestaoId(Integer pricinggestaoId) {
		this.pricinggestaoId = pricinggestaoId;
	}

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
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

	private static final long serialVersionUID = 1L;

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash equals the key's int value, for example 17 for key 17, or 0 while the key is
		// null.
		hash += (pricinggestaoId != null ? pricinggestaoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof GP_PricingGestao)) {
			return false;
		}
		GP_PricingGestao other = (GP_PricingGestao) object;
		if ((this.pricinggestaoId == null && other.pricinggestaoId != null)
				|| (this.pricinggestaoId != null && !this.pricinggestaoId.equals(other.pricinggestaoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows pricinggestaoId=null until the sequence has assigned a key.
		return "entidad.test.PricingGestao[pricinggestaoId=" + pricinggestaoId + "]";
	}

}
