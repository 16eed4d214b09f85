/*
 * Maps a row of PRICING_MERCADO, which ties one Pricing to two Parada rows held as origen and
 * destino. The row also carries an Integer ACTIVO value, a modification timestamp and the
 * USUARIO_ID. The key field is pricingparadaId, stored in column PRICINGPARADA_ID and filled from
 * a database sequence on insert. equals and hashCode use that key alone.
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
@SequenceGenerator(name = "PRICING_MERCADO_SEQ", sequenceName = "PRICING_MERCADO_SEQ", allocationSize = 1)
@Table(name = "PRICING_MERCADO")
public class PricingMercado implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_MERCADO_SEQ")
	@Column(name = "PRICINGPARADA_ID")
	private Integer pricingparadaId;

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
	 * ORIGEN_ID and DESTINO_ID both reference PARADA_ID on the same Parada table. The two fields
	 * are told apart only by their join columns, so swapping them stores the stops in the opposite
	 * columns.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origen;

	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;

	public PricingMercado() {
	}

	public PricingMercado(Integer pricingparadaId) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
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
		// Key 9 hashes to 9 and a null key hashes to 0, so equal keys always give equal hashes.
		hash += (pricingparadaId != null ? pricingparadaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingMercado)) {
			return false;
		}
		PricingMercado other = (PricingMercado) object;
		// Returns false when exactly one key is null or when the two set keys differ. Two unsaved
		// instances whose keys are both null compare equal.
		if ((this.pricingparadaId == null && other.pricingparadaId != null)
				|| (this.pricingparadaId != null && !this.pricingparadaId.equals(other.pricingparadaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the key behind a fixed literal, so origen, destino and pricing stay out of
		// the output.
		return "entidad.test.PricingMercado[pricingparadaId=" + pricingparadaId + "]";
	}

}
