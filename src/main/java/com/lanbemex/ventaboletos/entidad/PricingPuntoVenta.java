/*
 * Maps a row of PRICING_PUNTOVENTA to a JPA entity that links one Pricing to one PuntoVenta
 * through two many-to-one foreign keys, along with activo, fecmodif and usuarioId columns. The
 * provider fills the fields through the annotations and takes the id from a sequence on insert.
 * equals and hashCode depend only on that id.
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
@SequenceGenerator(name="PRICING_PUNTOVENTA_SEQ", sequenceName="PRICING_PUNTOVENTA_SEQ", allocationSize=1)
@Table(name = "PRICING_PUNTOVENTA")
public class PricingPuntoVenta implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from PRICING_PUNTOVENTA_SEQ, one value per insert, since allocationSize is
	 * 1.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_PUNTOVENTA_SEQ")
	@Column(name = "PRICINGPTOVTA_ID")
	private Integer pricingptovtaId;
	
	/**
	 * Unlike the id, none of these three columns carries optional = false, so the mapping lets
	 * them stay null.
	 */
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Eager by default, so loading the link also loads the PuntoVenta.
	 */
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	public PricingPuntoVenta() {
	}

	/**
	 * Sets only the id and leaves every other field null. Because equals checks nothing but the
	 * id, the instance matches any other PricingPuntoVenta with that id.
	 */
	public PricingPuntoVenta(Integer pricingptovtaId) {
		this.pricingptovtaId = pricingptovtaId;
	}

	public Integer getPricingptovtaId() {
		return pricingptovtaId;
	}

	public void setPricingptovtaId(Integer pricingptovtaId) {
		this.pricingptovtaId = pricingptovtaId;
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

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	/**
	 * An id-only hash that gives 0 for a null id, consistent with equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingptovtaId != null ? pricingptovtaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Returns true when the ids are equal or both null. A null argument, another type or a
	 * different id gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingPuntoVenta)) {
			return false;
		}
		PricingPuntoVenta other = (PricingPuntoVenta) object;
		if ((this.pricingptovtaId == null && other.pricingptovtaId != null) || (this.pricingptovtaId != null && !this.pricingptovtaId.equals(other.pricingptovtaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Joins a fixed label and the id, e.g. id 7 gives
		// entidad.test.PricingPuntoventa[pricingptovtaId=7].
		return "entidad.test.PricingPuntoventa[pricingptovtaId=" + pricingptovtaId + "]";
	}
	
}
