/*
 * Maps one row of PRICING_CATEGORIA as a JPA entity that ties a Pricing to a Categoria through two
 * many-to-one foreign keys. Each row also carries an integer active flag, a modification timestamp
 * and a user id. The persistence provider takes the key from the PRICING_CATEGORIA_SEQ sequence on
 * insert. Equality and hashing look only at that key, so instances compare by identity of the
 * stored row.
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
@SequenceGenerator(name = "PRICING_CATEGORIA_SEQ", sequenceName = "PRICING_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "PRICING_CATEGORIA")
public class PricingCategoria implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_CATEGORIA_SEQ")
	@Column(name = "PRICINGCATEGORIA_ID")
	private Integer pricingcategoriaId;

	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * This entity owns the link: PRICING_ID is written from the referenced Pricing's key, and a
	 * null here leaves the column null when the row is flushed.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	/**
	 * Same rule as the pricing link, applied to CATEGORIA_ID and the referenced Categoria's key.
	 */
	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne
	private Categoria categoria;

	public PricingCategoria() {
	}

	/**
	 * Sets only the key; every other field, including both links, stays null.
	 */
	public PricingCategoria(Integer pricingcategoriaId) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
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
		// The hash is the id's own hash, or 0 before an id is assigned; an id of 42 gives 42,
		// since Integer hashes to its value.
		hash += (pricingcategoriaId != null ? pricingcategoriaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingCategoria)) {
			return false;
		}
		PricingCategoria other = (PricingCategoria) object;
		// Two instances with null ids fall through to true and count as equal, while an instance
		// with an id never equals one without.
		if ((this.pricingcategoriaId == null && other.pricingcategoriaId != null)
				|| (this.pricingcategoriaId != null && !this.pricingcategoriaId.equals(other.pricingcategoriaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The text shows the key only, so unsaved instances all print with null.
		return "entidad.test.PricingCategoria[pricingcategoriaId=" + pricingcategoriaId + "]";
	}

}
