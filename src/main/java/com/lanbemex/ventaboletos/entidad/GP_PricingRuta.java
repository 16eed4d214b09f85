/*
 * Maps one row of GP_PRICING_RUTA as a JPA entity that ties a GP_Pricing to a Ruta through two
 * many-to-one foreign keys, plus an active flag, a modification timestamp and a user id. The key
 * comes from its own sequence on first persist. Identity rests on that key alone, and clone makes
 * a shallow copy.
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
 * allocationSize=1 means each new row takes its id straight from GP_PRICING_RUTA_SEQ, one database
 * call per insert.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_RUTA_SEQ",sequenceName="GP_PRICING_RUTA_SEQ",allocationSize=1)
@Table(name = "GP_PRICING_RUTA")
public class GP_PricingRuta implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * This is null on an instance built with the no-arg constructor until the provider persists
	 * it.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO,generator="GP_PRICING_RUTA_SEQ")
    @Column(name = "PRICINGRUTA_ID")
    private Integer pricingrutaId;
	
	@Column(name = "ACTIVO")
    private Integer activo;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private GP_Pricing pricing;

    public GP_PricingRuta() {
    }

    public GP_PricingRuta(Integer pricingrutaId) {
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

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	@Override
	public int hashCode() {
		// The hash is 0 for an unsaved instance and the Integer hash of the id afterwards; for
		// example, id 42 gives 42.
		int hash = 0;
        hash += (pricingrutaId != null ? pricingrutaId.hashCode() : 0);
        return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingRuta)) {
            return false;
        }
        GP_PricingRuta other = (GP_PricingRuta) object;
        // If both ids are null, neither clause holds, so two unsaved rows compare equal. Otherwise
        // the result depends only on Integer.equals of the ids.
        if ((this.pricingrutaId == null && other.pricingrutaId != null) || (this.pricingrutaId != null && !this.pricingrutaId.equals(other.pricingrutaId))) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		// Shows null when ruta is null, for example on a row built without a
		// route.
		return " [ linha=" + ruta +"]";
	}

	/**
	 * This is a shallow copy. The clone points at the same Ruta, GP_Pricing and fecmodif Date, so
	 * changing one of those objects through the copy shows up in the original as well.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
