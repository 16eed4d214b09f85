/*
 * Maps table GP_PRICING_IMPORTE: each row holds an amount in IMPORTE, tied by foreign keys to one
 * GP_Pricing and one Moneda, plus ACTIVO, a timestamp and a user id. equals and hashCode rest only
 * on the sequence-generated id. clone gives a shallow copy that shares the pricing and moneda
 * objects with its source.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name = "GP_PRICING_IMPORTE_SEQ", sequenceName = "GP_PRICING_IMPORTE_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_IMPORTE")
public class GP_PricingImporte implements Serializable, Cloneable{

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_IMPORTE_SEQ")
	@Column(name="PRICINGIMPORTE_ID")
	private Integer pricingimporteId;
	
	@Column(name="IMPORTE")
	private BigDecimal importe;
	@Column(name="ACTIVO")
	private Integer activo;
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	/**
	 * Many rows may point at the same pricing through PRICING_ID; MONEDA_ID links the currency row
	 * the same way.
	 */
	@JoinColumn(name="PRICING_ID", referencedColumnName="PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;
	@JoinColumn(name="MONEDA_ID", referencedColumnName="MONEDA_ID")
	@ManyToOne
	private Moneda moneda;

	public GP_PricingImporte(){
		
	}
	
	/**
	 * Sets only the id; every other field stays null, and toString then shows null for them.
	 */
	public GP_PricingImporte(Integer pricingimporteId){
		this.pricingimporteId = pricingimporteId;
	}

	public Integer getPricingimporteId() {
		return pricingimporteId;
	}

	public void setPricingimporteId(Integer pricingimporteId) {
		this.pricingimporteId = pricingimporteId;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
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

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	@Override
	public int hashCode() {
		// The hash is the id's own hash, or 0 when the id is unset: an id of 42 gives 42 because
		// Integer hashes to its value. Changing the id after the object is in a hash set moves it
		// to another bucket.
		int hash = 0;
		hash += (pricingimporteId != null ? pricingimporteId
				.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingImporte)) {
			return false;
		}
		GP_PricingImporte other = (GP_PricingImporte) object;
		// Two objects are equal when both ids are null or the ids are equal; importe, pricing and
		// moneda play no part, so a row with 10.00 and one with 20.00 that both have id 7 match.
		if ((this.pricingimporteId == null && other.pricingimporteId != null)
				|| (this.pricingimporteId != null && !this.pricingimporteId
						.equals(other.pricingimporteId))) {
			return false;
		}
		return true;
	}

	/**
	 * Shows null when moneda is null, for example on a freshly built instance.
	 */
	@Override
	public String toString() {
		return " [ importe=" + importe + ", moneda=" + moneda + "]";
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone copies each field, so the copy keeps the same id and therefore equals its
		// source.
		return super.clone();
	}
}
