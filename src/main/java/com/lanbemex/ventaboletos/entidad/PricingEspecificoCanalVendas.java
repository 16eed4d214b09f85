/*
 * Maps a PRICING_ESP_CANAL_VENTA row that links one PricingEspecifico to one TipoPuntoVenta, with
 * an active flag, a modification time and a user id. This side owns PRICINGESPECIFICO_ID, and the
 * parent's channel list loads only the rows with ACTIVO=1. Equality is decided by activo, parent
 * and TipoPuntoVenta rather than by id, and toString prints only the TipoPuntoVenta and the flag.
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
@SequenceGenerator(name="PRICING_ESP_CANAL_SEQ", sequenceName="PRICING_ESP_CANAL_SEQ", allocationSize=1)
@Table(name = "PRICING_ESP_CANAL_VENTA")
public class PricingEspecificoCanalVendas implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Drawn from PRICING_ESP_CANAL_SEQ, one value per insert; it is not used by equals, hashCode
	 * or toString.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_ESP_CANAL_SEQ")
    @Column(name = "PRICINGESPCANAL_ID")
	private Integer pricingEspecificoCanalId;
	
	/**
	 * Joined on TIPOPTOVTA_ID; for two links to the same parent, only this field and activo decide
	 * equality.
	 */
	@ManyToOne
	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
	private TipoPuntoVenta tipoPtovta;
	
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
	
	public PricingEspecificoCanalVendas() {
		
	}

	/**
	 * Creates an active link stamped with the current time, with the id unset. To be saved by
	 * cascade, it must also be added to the parent's getPricingEspecificoCanalVendasList().
	 */
	public PricingEspecificoCanalVendas(TipoPuntoVenta tipoPuntoVenta, PricingEspecifico pricingEspecifico, Integer usuarioId) {
		this.tipoPtovta = tipoPuntoVenta;
		this.pricingEspecifico = pricingEspecifico;
		this.usuarioId = usuarioId;
		this.fecmodif = new Date();
		this.activo = true;
	}

	public Integer getPricingEspecificoCanalId() {
		return pricingEspecificoCanalId;
	}

	public void setPricingEspecificoCanalId(Integer pricingEspecificoCanalId) {
		this.pricingEspecificoCanalId = pricingEspecificoCanalId;
	}

	public TipoPuntoVenta getTipoPtovta() {
		return tipoPtovta;
	}

	public void setTipoPtovta(TipoPuntoVenta tipoPtovta) {
		this.tipoPtovta = tipoPtovta;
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
	 * activo is part of the hash, so calling setActivo on an instance held in a hash-based
	 * collection moves it to another bucket. Boolean true hashes as 1231 and false as 1237, so two
	 * otherwise equal links hash differently.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((pricingEspecifico == null) ? 0 : pricingEspecifico.hashCode());
		result = prime * result + ((tipoPtovta == null) ? 0 : tipoPtovta.hashCode());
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
		// Compares exact classes, so a Hibernate proxy subclass of this entity does not equal a
		// loaded instance with the same fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		PricingEspecificoCanalVendas other = (PricingEspecificoCanalVendas) obj;
		// Checks activo, parent and TipoPuntoVenta in turn, treating two nulls as a match. The
		// parent check goes through PricingEspecifico.equals and so compares parent ids.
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
		if (tipoPtovta == null) {
			if (other.tipoPtovta != null) {
				return false;
			}
		} else if (!tipoPtovta.equals(other.tipoPtovta)) {
			return false;
		}
		return true;
	}

	/**
	 * Prints the channel type through TipoPuntoVenta.toString along with the flag. The id and
	 * parent are left out, so distinct rows can print identically.
	 */
	@Override
	public String toString() {
		return "PricingEspecificoCanalVendas [tipoPtovta=" + tipoPtovta + ", activo=" + activo + "]";
	}

}
