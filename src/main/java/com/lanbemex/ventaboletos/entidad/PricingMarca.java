/*
 * Maps a row of PRICING_MARCA, which joins one Pricing to one Marca through many-to-one foreign
 * keys. Its only other columns are an Integer ACTIVO value, a modification timestamp and the
 * USUARIO_ID. The key is drawn from a database sequence on insert, and equals and hashCode compare
 * instances by that key alone.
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
@SequenceGenerator(name = "PRICING_MARCA_SEQ", sequenceName = "PRICING_MARCA_SEQ", allocationSize = 1)
@Table(name = "PRICING_MARCA")
public class PricingMarca implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_MARCA_SEQ")
	@Column(name = "PRICINGMARCA_ID")
	private Integer pricingmarcaId;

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
	 * MARCA_ID refers to the Marca row. This mapping declares no uniqueness on the pair of
	 * PRICING_ID and MARCA_ID.
	 */
	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca marca;

	public PricingMarca() {
	}

	/**
	 * Sets only the key, which is enough for equals and hashCode because they read nothing else.
	 */
	public PricingMarca(Integer pricingmarcaId) {
		this.pricingmarcaId = pricingmarcaId;
	}

	public Integer getPricingmarcaId() {
		return pricingmarcaId;
	}

	public void setPricingmarcaId(Integer pricingmarcaId) {
		this.pricingmarcaId = pricingmarcaId;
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

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash equals the key's int value, so key 40 gives 40 and a null key gives 0.
		hash += (pricingmarcaId != null ? pricingmarcaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingMarca)) {
			return false;
		}
		PricingMarca other = (PricingMarca) object;
		// A null key equals only another null key, and a set key must match by Integer.equals.
		if ((this.pricingmarcaId == null && other.pricingmarcaId != null)
				|| (this.pricingmarcaId != null && !this.pricingmarcaId.equals(other.pricingmarcaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "entidad.test.PricingMarca[pricingmarcaId=" + pricingmarcaId + "]";
	}

}
