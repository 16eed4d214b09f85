/*
 * Maps one row of PRICING_CLASE as a JPA entity that joins a Pricing to a ClaseServicio through
 * the PRICING_ID and CLASESERVICIO_ID foreign keys. Alongside the links it stores an integer
 * active flag, a modification timestamp and a user id. New rows get their key from the
 * PRICING_CLASE_SEQ sequence. hashCode and equals use that key alone.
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
@SequenceGenerator(name = "PRICING_CLASE_SEQ", sequenceName = "PRICING_CLASE_SEQ", allocationSize = 1)
@Table(name = "PRICING_CLASE")
public class PricingClase implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_CLASE_SEQ")
	@Column(name = "PRICINGCLASE_ID")
	private Integer pricingclaseId;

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
	 * Owning side of the service-class link; the column takes the referenced ClaseServicio's
	 * CLASESERVICIO_ID when the row is flushed.
	 */
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;

	public PricingClase() {
	}

	/**
	 * Only the key is set here; the links and audit fields remain null.
	 */
	public PricingClase(Integer pricingclaseId) {
		this.pricingclaseId = pricingclaseId;
	}

	public Integer getPricingclaseId() {
		return pricingclaseId;
	}

	public void setPricingclaseId(Integer pricingclaseId) {
		this.pricingclaseId = pricingclaseId;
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

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Unsaved instances hash to 0; a saved one hashes to its id, e.g. id 7 gives 7.
		hash += (pricingclaseId != null ? pricingclaseId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingClase)) {
			return false;
		}
		PricingClase other = (PricingClase) object;
		// Two null ids pass both tests and are treated as equal; a non-null id must match the
		// other's id through Integer.equals.
		if ((this.pricingclaseId == null && other.pricingclaseId != null)
				|| (this.pricingclaseId != null && !this.pricingclaseId.equals(other.pricingclaseId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Only the key appears in the text.
		return "entidad.test.PricingClase[pricingclaseId=" + pricingclaseId + "]";
	}

}
