/*
 * Maps one row of GP_PRICING_CATEGORIA, pairing one GP_Pricing with one Categoria under an Integer
 * active marker and the user and time of the last change. The id comes from
 * GP_PRICING_CATEGORIA_SEQ and is the only input to equals and hashCode. Two rows for the same
 * pricing and categoria are therefore still unequal if their ids differ. clone returns a
 * field-by-field copy that keeps the id and shares both referenced entities.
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
@SequenceGenerator(name = "GP_PRICING_CATEGORIA_SEQ", sequenceName = "GP_PRICING_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_CATEGORIA")
public class GP_PricingCategoria implements Serializable , Cloneable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_CATEGORIA_SEQ")
	@Column(name = "PRICINGCATEGORIA_ID")
	private Integer pricingcategoriaId;

	@Column(name = "ACTIVO")
	private Integer activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	// clases
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;

	/**
	 * Owning many-to-one; CATEGORIA_ID is written from this field, and nothing in this class stops
	 * the same categoria from being linked twice to one pricing.
	 */
	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne
	private Categoria categoria;

	public GP_PricingCategoria() {
	}

	public GP_PricingCategoria(Integer pricingcategoriaId) {
		this.pricingcategoriaId = pricingcategoriaId;
	}

	public Integer getPricingcategoriaId() {
		return pricingcategoriaId;
	}

	public void setPricingcategoriaId(Integer pricingcategoriaId) {
		this.pricingcategoriaId = pricingcategoriaId;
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

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Every unsaved instance hashes to 0; the value changes once the id is assigned.
		hash += (pricingcategoriaId != null ? pricingcategoriaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof GP_PricingCategoria)) {
			return false;
		}
		GP_PricingCategoria other = (GP_PricingCategoria) object;
		// Only ids are compared, so two unsaved instances are equal even when they point to
		// different categories or pricings.
		if ((this.pricingcategoriaId == null && other.pricingcategoriaId != null)
				|| (this.pricingcategoriaId != null && !this.pricingcategoriaId
						.equals(other.pricingcategoriaId))) {
			return false;
		}
		return true;
	}

	/**
	 * Built from Categoria.toString(); shows null when categoria is not set.
	 */
	@Override
	public String toString() {
		return " [ categoria=" + categoria + "]";
	}

	/**
	 * Object.clone copies all fields; pricing and categoria stay shared with the original, so
	 * changing either object through the copy changes it for both.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
