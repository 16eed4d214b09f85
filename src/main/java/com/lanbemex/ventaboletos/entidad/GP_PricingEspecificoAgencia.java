/*
 * Maps one row of GP_PRICING_ESP_PUNTO_VENTA, which links a GP_PricingEspecifico to a PuntoVenta
 * through two many-to-one foreign keys. New links come from the three-argument constructor, which
 * stamps the modification time and marks the link active. The primary key stays null until the
 * provider persists the entity and draws a value from the sequence. Equality and hashing use the
 * active flag and the two linked objects, not the key.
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
 * allocationSize 1 makes each insert take the next value straight from GP_PRICING_ESP_PUNTOV_SEQ,
 * with no block of keys held in memory.
 */
@Entity
@SequenceGenerator(name = "GP_PRICING_ESP_PUNTOV_SEQ", sequenceName = "GP_PRICING_ESP_PUNTOV_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_ESP_PUNTO_VENTA")
public class GP_PricingEspecificoAgencia implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_ESP_PUNTOV_SEQ")
	@Column(name = "PRICINGESPPUNTOVENTA_ID")
	private Integer pricingEspecificoAgenciaId;
	
	@ManyToOne
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	
	/**
	 * Mapped as non-optional, but the no-arg constructor leaves it null, so code that uses that
	 * constructor must call setActivo before saving.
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
	
	@JoinColumn(name = "PRICINGESPECIFICO_ID", referencedColumnName = "PRICINGESPECIFICO_ID")
    @ManyToOne
	private GP_PricingEspecifico pricingEspecifico;

	/**
	 * JPA creates instances through this constructor when it loads rows, and every field starts
	 * null.
	 */
	public GP_PricingEspecificoAgencia() {
	}

	/**
	 * References are stored as given, with no null checks.
	 */
	public GP_PricingEspecificoAgencia(PuntoVenta puntoVenta, GP_PricingEspecifico pricingEspecifico, Integer usuarioId) {
		this.puntoVenta = puntoVenta;
		this.pricingEspecifico = pricingEspecifico;
		this.usuarioId = usuarioId;
		this.fecmodif = new Date();
		this.activo = Boolean.TRUE;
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

	public GP_PricingEspecifico getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(GP_PricingEspecifico pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example with activo TRUE (hash 1231) and both links null: 31+1231=1262, 1262*31=39122,
		// 39122*31=1212782. The hash depends on activo, so change it only while the instance is
		// outside any HashSet or HashMap key set.
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((pricingEspecifico == null) ? 0 : pricingEspecifico.hashCode());
		result = prime * result + ((puntoVenta == null) ? 0 : puntoVenta.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison means an instance of a subclass never equals an instance of this
		// class.
		if (getClass() != obj.getClass())
			return false;
		GP_PricingEspecificoAgencia other = (GP_PricingEspecificoAgencia) obj;
		if (activo == null) {
			if (other.activo != null)
				return false;
		} else if (!activo.equals(other.activo))
			return false;
		if (pricingEspecifico == null) {
			if (other.pricingEspecifico != null)
				return false;
		} else if (!pricingEspecifico.equals(other.pricingEspecifico))
			return false;
		if (puntoVenta == null) {
			if (other.puntoVenta != null)
				return false;
		} else if (!puntoVenta.equals(other.puntoVenta))
			return false;
		return true;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy. The clone keeps the same ID and shares the same
		// PuntoVenta, GP_PricingEspecifico and Date objects.
		return super.clone();
	}

	/**
	 * Shows null when no sales point is set.
	 */
	@Override
	public String toString() {
		// The sales point appears through its own toString.
		return "[puntoVenta=" + puntoVenta + " ]";
	}
}
