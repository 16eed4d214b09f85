/*
 * Maps one row of GP_PRICING_VIGENCIA as a JPA entity that attaches four date bounds to a
 * GP_Pricing through a many-to-one foreign key, together with an active flag, a modification
 * timestamp and a user id. toString labels the first two dates as travel start and end and the
 * other two as sale start and end, and formats each one through DateUtil. The key is drawn from a
 * sequence on first persist and is the only field read by equals and hashCode. clone returns a
 * shallow copy.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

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
 * allocationSize=1 means every inserted validity row takes the next GP_PRICING_VIGENCIA_SEQ value
 * directly.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_VIGENCIA_SEQ",sequenceName="GP_PRICING_VIGENCIA_SEQ",allocationSize=1)
@Table(name = "GP_PRICING_VIGENCIA")
public class GP_PricingVigencia implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * This stays null on a new instance until the provider persists it or a caller sets it.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO,generator="GP_PRICING_VIGENCIA_SEQ")
    @Column(name = "PRICINGVIGENCIA_ID")
    private Integer pricingvigenciaId;
	
	/**
	 * Each of the four bounds is stored as a full timestamp, not just a day. Nothing in this class
	 * checks that a start date comes before its matching end date or that any of the dates is set.
	 */
	@Column(name = "FECINICIOVIAJE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecinicioviaje;
	
	@Column(name = "FECFINVIAJE")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinviaje;
	
	@Column(name = "FECINICIOVENTA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecinicioventa;
	
	@Column(name = "FECFINVENTA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinventa;
	
	@Column(name = "ACTIVO")
    private Integer activo;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	/**
	 * Many validity rows can point to the same GP_Pricing through PRICING_ID.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private GP_Pricing pricing;

    public GP_PricingVigencia() {
    }

    public GP_PricingVigencia(Integer pricingvigenciaId) {
        this.pricingvigenciaId = pricingvigenciaId;
    }

    public Integer getPricingvigenciaId() {
        return pricingvigenciaId;
    }

    public void setPricingvigenciaId(Integer pricingvigenciaId) {
        this.pricingvigenciaId = pricingvigenciaId;
    }

    public Date getFecinicioviaje() {
        return fecinicioviaje;
    }

    public void setFecinicioviaje(Date fecinicioviaje) {
        this.fecinicioviaje = fecinicioviaje;
    }

    public Date getFecfinviaje() {
        return fecfinviaje;
    }

    public void setFecfinviaje(Date fecfinviaje) {
        this.fecfinviaje = fecfinviaje;
    }

    public Date getFecinicioventa() {
        return fecinicioventa;
    }

    public void setFecinicioventa(Date fecinicioventa) {
        this.fecinicioventa = fecinicioventa;
    }

    public Date getFecfinventa() {
        return fecfinventa;
    }

    public void setFecfinventa(Date fecfinventa) {
        this.fecfinventa = fecfinventa;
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

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	@Override
	public int hashCode() {
		int hash = 0;
        // The hash equals the id's hash once an id exists and is 0 before then, so an instance's
        // hash changes when it is first saved.
        hash += (pricingvigenciaId != null ? pricingvigenciaId.hashCode() : 0);
        return hash;

	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingVigencia)) {
            return false;
        }
        GP_PricingVigencia other = (GP_PricingVigencia) object;
        // Equality ignores all four dates. Two rows with the same id are equal even if their
        // periods differ, and two unsaved rows with null ids are also equal.
        if ((this.pricingvigenciaId == null && other.pricingvigenciaId != null) || (this.pricingvigenciaId != null && !this.pricingvigenciaId.equals(other.pricingvigenciaId))) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		// All four dates go through DateUtil.getStringDate, so their text format is whatever that
		// helper produces. The id, activo, fecmodif, usuarioId and pricing are left out of the
		// string.
		return " ["
				+ "INICIO_VIAGEM=" + DateUtil.getStringDate(fecinicioviaje)+", FIM_VIAGEM="+DateUtil.getStringDate(fecfinviaje)+", "
				+ "INICIO_VENDA="+DateUtil.getStringDate(fecinicioventa)+", FIM_VENDA="+DateUtil.getStringDate(fecfinventa)
				+"]";
	}

	/**
	 * The clone shares the four period Date objects and fecmodif with the original, so calling
	 * setTime on one of them through the copy also moves the original's bounds.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
    
}
