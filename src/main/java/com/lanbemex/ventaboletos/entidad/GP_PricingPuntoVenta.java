/*
 * Maps one row of GP_PRICING_PUNTOVENTA as a JPA entity that ties a GP_Pricing to a PuntoVenta
 * through two many-to-one foreign keys, and also holds an active flag, a modification timestamp
 * and a user id. The provider fills the key from a database sequence the first time the row is
 * persisted. equals and hashCode read only that key, and clone gives a field-by-field copy.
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
 * With allocationSize=1 the provider fetches one sequence value for each inserted row instead of
 * reserving a block of values in memory.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_PUNTOVENTA_SEQ",sequenceName="GP_PRICING_PUNTOVENTA_SEQ",allocationSize=1)
@Table(name = "GP_PRICING_PUNTOVENTA")
public class GP_PricingPuntoVenta implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The no-arg constructor leaves this null until persist assigns it, while the one-argument
	 * constructor sets it directly, for example to refer to a row that already exists.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO,generator="GP_PRICING_PUNTOVENTA_SEQ")
    @Column(name = "PRICINGPTOVTA_ID")
    private Integer pricingptovtaId;
	
	@Column(name = "ACTIVO")
    private Integer activo;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoVenta;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private GP_Pricing pricing;

    public GP_PricingPuntoVenta() {
    }

    public GP_PricingPuntoVenta(Integer pricingptovtaId) {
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

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	@Override
	public int hashCode() {
		// The result is the id's own hash, or 0 while the id is null, so the value changes once an
		// id is assigned.
		int hash = 0;
        hash += (pricingptovtaId != null ? pricingptovtaId.hashCode() : 0);
        return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingPuntoVenta)) {
            return false;
        }
        GP_PricingPuntoVenta other = (GP_PricingPuntoVenta) object;
        // This returns false when exactly one side has an id or when the ids differ. Two instances
        // that both have a null id fall through and compare equal, and so do two with the same id
        // whatever their other fields hold.
        if ((this.pricingptovtaId == null && other.pricingptovtaId != null) || (this.pricingptovtaId != null && !this.pricingptovtaId.equals(other.pricingptovtaId))) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		// Shows "null" when no point of sale is set.
		return " [ PONTO_VENDA=" + String.valueOf(puntoVenta) +"]";
	}
	
	/**
	 * Object.clone copies each field as it is, so the copy shares the same GP_Pricing, PuntoVenta
	 * and Date objects and keeps the id, which makes it equal to the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
