/*
 * Maps one link row between a specific pricing and a passenger category, with its own audit
 * fields. The three-argument constructor produces an active link ready to save, with a null id.
 * Value-style equals and hashCode over activo, the parent pricing and the category make two
 * instances with the same triple count as one link, whether or not either was saved. clone gives a
 * shallow copy that shares the category and pricing objects.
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
 * Links a specific pricing to one passenger category (Categoria). The ACTIVO column is what the
 * parent's filtered category list uses to include or exclude this row.
 */
@Entity
@SequenceGenerator(name = "GP_PRICING_ESP_CATEGORIA_SEQ", sequenceName = "GP_PRICING_ESP_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_ESP_CATEGORIA")
public class GP_PricingEspecificoCategoria implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_ESP_CATEGORIA_SEQ")
	@Column(name = "PRICINGESPCATEGORIA_ID")
	private Long pricingEspecificoCategoriaId;

	@ManyToOne
	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	private Categoria categoria;

	/**
	 * optional = false tells the provider the column is required, yet the no-argument constructor
	 * leaves activo and usuarioId null, so both must be set before persisting.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Basic(optional = false)
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@ManyToOne
	@JoinColumn(name = "PRICINGESPECIFICO_ID", referencedColumnName = "PRICINGESPECIFICO_ID")
	private GP_PricingEspecifico pricingEspecifico;

	public GP_PricingEspecificoCategoria() {

	}

	/**
	 * New links start active and stamped with the current time, like the sales-channel link.
	 */
	public GP_PricingEspecificoCategoria(Categoria categoria, GP_PricingEspecifico pricingEspecifico, Integer usuarioId) {
		this.categoria = categoria;
		this.pricingEspecifico = pricingEspecifico;
		this.usuarioId = usuarioId;
		// Stamped at construction, not at save, so an instance held for a while before persisting
		// carries its creation time.
		this.fecmodif = new Date();
		this.activo = true;
	}

	public Long getPricingEspecificoCategoriaId() {
		return pricingEspecificoCategoriaId;
	}

	public void setPricingEspecificoCategoriaId(Long pricingEspecificoCategoriaId) {
		this.pricingEspecificoCategoriaId = pricingEspecificoCategoriaId;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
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

	public GP_PricingEspecifico getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(GP_PricingEspecifico pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	/**
	 * Hash and equality use activo, the parent and the category, not the id, so the edit window
	 * finds a category already in the list before it is saved.
	 */
	@Override
	public int hashCode() {
		// Standard 31-multiplier mix: with activo true, Boolean's hash 1231 gives 31 + 1231 = 1262
		// before the parent and category hashes are folded in. Because activo is part of it,
		// calling setActivo on an instance held in a HashSet or used as a HashMap key leaves it
		// under its old hash, and it is no longer found.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((pricingEspecifico == null) ? 0 : pricingEspecifico.hashCode());
		result = prime * result + ((categoria == null) ? 0 : categoria.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares with getClass, not instanceof, so an instance of any subclass never equals a
		// plain instance, even when all three fields match.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GP_PricingEspecificoCategoria other = (GP_PricingEspecificoCategoria) obj;
		if (activo == null ? other.activo != null : !activo.equals(other.activo)) {
			return false;
		}
		if (pricingEspecifico == null ? other.pricingEspecifico != null : !pricingEspecifico.equals(other.pricingEspecifico)) {
			return false;
		}
		if (categoria == null ? other.categoria != null : !categoria.equals(other.categoria)) {
			return false;
		}
		return true;
	}

	/**
	 * Object.clone copies every field one for one, id included; because the class implements
	 * Cloneable, the exception is not thrown here.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Prints categoria through its own toString, so the output depends on how Categoria renders
	 * itself.
	 */
	@Override
	public String toString() {
		return "GP_PricingEspecificoCategoria [categoria=" + categoria + ", activo=" + activo + "]";
	}

}
