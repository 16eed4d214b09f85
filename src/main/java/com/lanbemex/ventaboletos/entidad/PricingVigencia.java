/*
 * Maps one row of the PRICING_VIGENCIA table through JPA. The row holds a generated id, four
 * timestamp columns for the start and end of travel and of sale, an integer ACTIVO value, a
 * modification timestamp, a user id and a many-to-one link to a Pricing row. The persistence
 * provider fills the fields through the annotations, and the getters and setters only pass
 * references in and out. Equality and hashing rest on the id alone, so how an instance behaves in
 * sets and maps depends on whether its id has been assigned.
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
 * With allocationSize=1, each new row takes the next database sequence value directly and no ids
 * are reserved in blocks. The generator name here must match the one the id field refers to.
 */
@Entity
@SequenceGenerator(name="PRICING_VIGENCIA_SEQ",sequenceName="PRICING_VIGENCIA_SEQ", allocationSize=1)
@Table(name= "PRICING_VIGENCIA")

public class PricingVigencia implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null on a new instance until the provider assigns a sequence value on persist; the
	 * constructor that takes an id sets it by hand instead.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, 
	                   generator="PRICING_VIGENCIA_SEQ")
	@Column(name="PRICINGVIGENCIA_ID")	
	private Integer pricingvigenciaId;
	/**
	 * TIMESTAMP keeps the time of day as well as the date for each of the four travel and sale
	 * bounds.
	 */
	@Column(name = "FECINICIOVIAJE")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecinicioviaje;
	@Column(name = "FECFINVIAJE")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecfinviaje;
	@Column(name = "FECINICIOVENTA")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecinicioventa;
	@Column(name = "FECFINVENTA")
    @Temporal(TemporalType.TIMESTAMP)
	private Date fecfinventa;
	/**
	 * Held as an Integer, unlike the Boolean ACTIVO fields of the product link entities; the class
	 * puts no limit on its values.
	 */
	@Column(name = "ACTIVO")
	private Integer	activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date	fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer	usuarioId;
	/**
	 * The PRICING_ID column of this table is the foreign key to the Pricing row with the same
	 * PRICING_ID.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
	private Pricing	pricing;

	public PricingVigencia() {
	}

	/**
	 * Sets only the id; every other field stays null.
	 */
	public PricingVigencia(Integer pricingvigenciaId) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	 @Override
    public int hashCode() {
        // An Integer hashes to its own value, so id 42 gives 42 and a null id gives 0. This agrees
        // with equals, because equal ids always give equal hashes.
        int hash = 0;
        hash += (pricingvigenciaId != null ? pricingvigenciaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PricingVigencia)) {
            return false;
        }
        PricingVigencia other = (PricingVigencia) object;
        // Returns false when exactly one id is null, or when both are set and differ. Two
        // instances whose ids are both null fall through and compare equal.
        if ((this.pricingvigenciaId == null && other.pricingvigenciaId != null) || (this.pricingvigenciaId != null && !this.pricingvigenciaId.equals(other.pricingvigenciaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, ending in [pricingvigenciaId=7] for id 7; the dates and the link are
        // left out.
        return "entidad.test.PricingVigencia[pricingvigenciaId=" + pricingvigenciaId + "]";
    }
}
