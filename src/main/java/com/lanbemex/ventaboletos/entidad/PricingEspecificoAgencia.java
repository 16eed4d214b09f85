/*
 * Maps a PRICING_ESP_PUNTO_VENTA row that links one PricingEspecifico to one PuntoVenta, with an
 * active flag, a modification time and a user id. This side owns the PRICINGESPECIFICO_ID column
 * that the parent's agency list is mapped by, and the parent loads only the rows with ACTIVO=1.
 * Equality is decided by value over activo, the parent and the point of sale, not by id.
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
@SequenceGenerator(name="PRICING_ESP_PUNTOV_SEQ", sequenceName="PRICING_ESP_PUNTOV_SEQ", allocationSize=1)
@Table(name = "PRICING_ESP_PUNTO_VENTA")
public class PricingEspecificoAgencia implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Integer id drawn from PRICING_ESP_PUNTOV_SEQ, one value per insert; it plays no part in
	 * equals or hashCode.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_ESP_PUNTOV_SEQ")
    @Column(name = "PRICINGESPPUNTOVENTA_ID")
    private Integer pricingEspecificoAgenciaId;
	
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	
	/**
	 * Declared non-optional; the three-argument constructor sets it to true.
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
	private PricingEspecifico pricingEspecifico;
	
	public PricingEspecificoAgencia() {
	}

	/**
	 * Builds a new active link stamped with the current time, with the id left null until persist.
	 * To be saved through the parent's cascade, it also has to be added to the parent's
	 * getPricingEspecificoAgenciasList().
	 */
	public PricingEspecificoAgencia(PuntoVenta puntoVenta, PricingEspecifico pricingEspecifico, Integer usuarioId) {
		this.puntoVenta = puntoVenta;
		this.pricingEspecifico = pricingEspecifico;
		this.usuarioId = usuarioId;
		this.fecmodif = new Date();
		this.activo = true;
	}

	public Integer getPricingEspecificoAgenciaId() {
		return pricingEspecificoAgenciaId;
	}

	public void setPricingEspecificoAgenciaId(Integer pricingEspecificoAgenciaId) {
		this.pricingEspecificoAgenciaId = pricingEspecificoAgenciaId;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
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

	public PricingEspecifico getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(PricingEspecifico pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	/**
	 * Combines activo, parent and point of sale with the multiply-by-31 pattern. Because activo is
	 * included, flipping it changes the hash, so an instance should not be altered while it sits
	 * in a HashSet or serves as a HashMap key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((pricingEspecifico == null) ? 0 : pricingEspecifico.hashCode());
		result = prime * result + ((puntoVenta == null) ? 0 : puntoVenta.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so an instance of a subclass, such as a Hibernate proxy, never
		// equals a plain instance.
		if (getClass() != obj.getClass()) {
			return false;
		}
		PricingEspecificoAgencia other = (PricingEspecificoAgencia) obj;
		// Two links are equal when activo, parent and point of sale all match by equals. The
		// parent comparison goes through PricingEspecifico.equals, so in effect it is decided by
		// the parent id.
		if (activo == null) {
			if (other.activo != null) {
				return false;
			}
		} else if (!activo.equals(other.activo)) {
			return false;
		}
		if (pricingEspecifico == null) {
			if (other.pricingEspecifico != null) {
				return false;
			}
		} else if (!pricingEspecifico.equals(other.pricingEspecifico)) {
			return false;
		}
		if (puntoVenta == null) {
			if (other.puntoVenta != null) {
				return false;
			}
		} else if (!puntoVenta.equals(other.puntoVenta)) {
			return false;
		}
		return true;
	}
	
}
