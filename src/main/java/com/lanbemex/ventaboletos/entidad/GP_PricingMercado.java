/*
 * Maps table GP_PRICING_MERCADO: each row ties one GP_Pricing to two Parada rows, origen and
 * destino, with ACTIVO, a timestamp and a user id. Its id field is pricingparadaId in column
 * PRICINGPARADA_ID, filled from a database sequence. equals and hashCode compare only that id, and
 * clone makes a shallow copy.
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
@SequenceGenerator(name = "GP_PRICING_MERCADO_SEQ", sequenceName = "GP_PRICING_MERCADO_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_MERCADO")
public class GP_PricingMercado implements Serializable, Cloneable {

private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_MERCADO_SEQ")
	@Column(name="PRICINGPARADA_ID")
	private Integer pricingparadaId;
	@Column(name="ACTIVO")
	private Integer activo;
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name="PRICING_ID", referencedColumnName="PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;
	
	/**
	 * origen and destino both join to PARADA_ID of Parada, through ORIGEN_ID and DESTINO_ID. One
	 * Parada can therefore be the origen of one record and the destino of another, and this class
	 * does not check that the two differ.
	 */
	@JoinColumn(name="ORIGEN_ID", referencedColumnName="PARADA_ID")
	@ManyToOne
	private Parada origen;
	
	@JoinColumn(name="DESTINO_ID", referencedColumnName="PARADA_ID")
	@ManyToOne
	private Parada destino;

	public GP_PricingMercado(){
		
	}
	
	/**
	 * Sets only the id and leaves the pricing and both Parada relations null.
	 */
	public GP_PricingMercado(final Integer pricingparadaId){
		this.pricingparadaId = pricingparadaId;
	}

	public Integer getPricingparadaId() {
		return pricingparadaId;
	}

	public void setPricingparadaId(Integer pricingparadaId) {
		this.pricingparadaId = pricingparadaId;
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


	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// An id of 12 hashes to 12 and a null id to 0, so every unsaved instance lands in the same
		// bucket.
		hash += (pricingparadaId != null ? pricingparadaId
				.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingMercado)) {
			return false;
		}
		GP_PricingMercado other = (GP_PricingMercado) object;
		// Only the ids are compared: two rows with the same origen and destino but different ids
		// are unequal, while two unsaved rows are equal.
		if ((this.pricingparadaId == null && other.pricingparadaId != null)
				|| (this.pricingparadaId != null && !this.pricingparadaId
						.equals(other.pricingparadaId))) {
			return false;
		}
		return true;
	}

	/**
	 * Shows null for origen or destino when it is not set.
	 */
	@Override
	public String toString() {
		return  "[origen=" + origen + ", destino=" + destino+"]";
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone copies references, so origen, destino and pricing are shared with the
		// source, not duplicated.
		return super.clone();
	}
}
