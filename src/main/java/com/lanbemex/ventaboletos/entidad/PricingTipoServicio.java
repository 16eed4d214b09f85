/*
 * Maps a row of PRICING_TIPOSERVICIO to a JPA entity that links one Pricing to one TipoServicio
 * through two many-to-one foreign keys. Here activo, fecmodif and usuarioId are marked required.
 * The id comes from a sequence on insert, and equals and hashCode depend only on it.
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
@SequenceGenerator(name="PRICING_TIPOSERVICIO_SEQ", sequenceName="PRICING_TIPOSERVICIO_SEQ", allocationSize=1)
@Table(name = "PRICING_TIPOSERVICIO")
public class PricingTipoServicio implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from PRICING_TIPOSERVICIO_SEQ, one value per insert, as allocationSize is 1.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_TIPOSERVICIO_SEQ")
	@Column(name = "PRICINGTIPOSERVICIO_ID")
	private Integer pricingtiposervicioId;
	
	/**
	 * optional = false on activo, fecmodif and usuarioId tells the provider that none of them may
	 * be persisted as null.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	/**
	 * A primitive int, so it is 0 until set and cannot hold null. Its getter and setter use int as
	 * well, unlike the Integer user ids in the other pricing link entities.
	 */
	@Basic(optional = false)
	@Column(name = "USUARIO_ID")
	private int usuarioId;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;
	
	/**
	 * Joined on TIPOSERVICIO_ID and fetched eagerly by default.
	 */
	@JoinColumn(name = "TIPOSERVICIO_ID", referencedColumnName = "TIPOSERVICIO_ID")
	@ManyToOne
	private TipoServicio tipoServicio;

	public PricingTipoServicio() {
	}
	
	/**
	 * Only the id is set, leaving usuarioId at 0 and the other fields null. Since equals checks
	 * only the id, this instance matches a stored row with the same id.
	 */
	public PricingTipoServicio(Integer pricingtiposervicioId) {
		this.pricingtiposervicioId = pricingtiposervicioId;
	}

	public Integer getPricingtiposervicioId() {
		return pricingtiposervicioId;
	}

	public void setPricingtiposervicioId(Integer pricingtiposervicioId) {
		this.pricingtiposervicioId = pricingtiposervicioId;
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

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	public TipoServicio getTipoServicio() {
		return tipoServicio;
	}

	public void setTipoServicio(TipoServicio tipoServicio) {
		this.tipoServicio = tipoServicio;
	}

	/**
	 * The hash uses the id alone, with 0 for null, e.g. id 4 gives 4.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingtiposervicioId != null ? pricingtiposervicioId.hashCode() : 0);
		return hash;
	}

	/**
	 * Returns true for equal ids or two null ids. A null argument, another type or a different id
	 * gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingTipoServicio)) {
			return false;
		}
		PricingTipoServicio other = (PricingTipoServicio) object;
		if ((this.pricingtiposervicioId == null && other.pricingtiposervicioId != null) || (this.pricingtiposervicioId != null && !this.pricingtiposervicioId.equals(other.pricingtiposervicioId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Fully qualified label plus the id, e.g. id 4 gives
		// com.lanbemex.ventaboletos.entidad.PricingTiposervicio[pricingtiposervicioId=4].
		return "com.lanbemex.ventaboletos.entidad.PricingTiposervicio[pricingtiposervicioId="
				+ pricingtiposervicioId + "]";
	}
	
}
