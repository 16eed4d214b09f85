/*
 * Maps one row of GP_PRICING_TIPOSERVICIO as a JPA entity that ties a GP_Pricing to a TipoServicio
 * through two many-to-one foreign keys. Unlike the other pricing link entities, it declares
 * activo, fecmodif and usuarioId as non-optional and holds the user id as a primitive int. The key
 * comes from a sequence on first persist and alone drives equals and hashCode, and clone makes a
 * shallow copy.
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
 * allocationSize=1 gives each new row its own round trip to GP_PRICING_TIPOSERVICIO_SEQ rather
 * than taking ids from a reserved block.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_TIPOSERVICIO_SEQ",sequenceName="GP_PRICING_TIPOSERVICIO_SEQ",allocationSize=1)
@Table(name = "GP_PRICING_TIPOSERVICIO")
public class GP_PricingTipoServicio implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * This is null until persist, unless a caller sets it through the one-argument constructor or
	 * the setter.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO,generator="GP_PRICING_TIPOSERVICIO_SEQ")
    @Column(name = "PRICINGTIPOSERVICIO_ID")
    private Integer pricingtiposervicioId;
	
	/**
	 * optional=false declares to the provider that activo may not be null, so a value must be set
	 * before the row is saved.
	 */
	@Basic(optional = false)
    @Column(name = "ACTIVO")
    private Integer activo;
	
	@Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	/**
	 * Because this field is a primitive int, it reads 0 rather than null until it is set, and
	 * getUsuarioId can never return null.
	 */
	@Basic(optional = false)
    @Column(name = "USUARIO_ID")
    private int usuarioId;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private GP_Pricing pricing;
	
	@JoinColumn(name = "TIPOSERVICIO_ID", referencedColumnName = "TIPOSERVICIO_ID")
    @ManyToOne
    private TipoServicio tipoServicio;

    public GP_PricingTipoServicio() {
    }

    public GP_PricingTipoServicio(Integer pricingtiposervicioId) {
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

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	public TipoServicio getTipoServicio() {
		return tipoServicio;
	}

	public void setTipoServicio(TipoServicio tipoServicio) {
		this.tipoServicio = tipoServicio;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
        // Any unsaved instance hashes to 0, and a saved one hashes to its id's hash.
        hash += (pricingtiposervicioId != null ? pricingtiposervicioId.hashCode() : 0);
        return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingTipoServicio)) {
            return false;
        }
        GP_PricingTipoServicio other = (GP_PricingTipoServicio) object;
        // Only the id is compared. Two instances with null ids are equal, and an instance with an
        // id equals any other one that has the same id.
        if ((this.pricingtiposervicioId == null && other.pricingtiposervicioId != null) || (this.pricingtiposervicioId != null && !this.pricingtiposervicioId.equals(other.pricingtiposervicioId))) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		// Shows null when tipoServicio is not set.
		return " [ TIPO_SERVICO =" + tipoServicio +"]";
	}

	/**
	 * Object.clone copies fields one by one. The int usuarioId is copied by value, while pricing,
	 * tipoServicio and fecmodif still refer to the same objects as in the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	

}
