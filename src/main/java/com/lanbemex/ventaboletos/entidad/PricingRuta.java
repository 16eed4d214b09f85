/*
 * Maps a row of PRICING_RUTA to a JPA entity that links one Pricing to one Ruta through two
 * many-to-one foreign keys, along with activo, fecmodif and usuarioId columns. The id comes from a
 * sequence on insert, and equals and hashCode use only that id.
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
@SequenceGenerator(name="PRICING_RUTA_SEQ", sequenceName="PRICING_RUTA_SEQ", allocationSize=1)
@Table(name = "PRICING_RUTA")
public class PricingRuta  implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id is taken from PRICING_RUTA_SEQ at one value per insert, because allocationSize is 1.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_RUTA_SEQ")
	@Column(name = "PRICINGRUTA_ID")
	private Integer pricingrutaId;
	
	/**
	 * No optional = false here, so these three columns may be null as far as the mapping goes.
	 */
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Joined on RUTA_ID and fetched eagerly by default along with this row.
	 */
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	public PricingRuta() {
	}

	/**
	 * Only the id is set. Since equals compares nothing else, this instance matches any
	 * PricingRuta with the same id.
	 */
	public PricingRuta(Integer pricingrutaId) {
		this.pricingrutaId = pricingrutaId;
	}

	public Integer getPricingrutaId() {
		return pricingrutaId;
	}

	public void setPricingrutaId(Integer pricingrutaId) {
		this.pricingrutaId = pricingrutaId;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	/**
	 * A null id gives 0, otherwise the Integer's own value, e.g. id 12 gives 12.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingrutaId != null ? pricingrutaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Returns true for equal ids or two null ids. A null argument, a non-PricingRuta or a
	 * different id gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingRuta)) {
			return false;
		}
		PricingRuta other = (PricingRuta) object;
		if ((this.pricingrutaId == null && other.pricingrutaId != null) || (this.pricingrutaId != null && !this.pricingrutaId.equals(other.pricingrutaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Fixed label plus the id, e.g. id 3 gives entidad.test.PricingRuta[pricingrutaId=3].
		return "entidad.test.PricingRuta[pricingrutaId=" + pricingrutaId + "]";
	}
	
}
