/*
 * Maps one row of GP_PRICING_TIPOPTOVTA as a JPA entity that ties a GP_Pricing to a TipoPuntoVenta
 * through two many-to-one foreign keys, alongside an active flag, a modification timestamp and a
 * user id. The key is drawn from a dedicated sequence when the row is first persisted. equals and
 * hashCode depend on that key only, and clone copies the fields without copying the objects they
 * refer to.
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
 * allocationSize=1 keeps the provider from caching a range of ids, so every insert reads the next
 * value of GP_PRICING_TIPOPTOVTA_SEQ.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_TIPOPTOVTA_SEQ", sequenceName="GP_PRICING_TIPOPTOVTA_SEQ",allocationSize=1)
@Table(name = "GP_PRICING_TIPOPTOVTA")
public class GP_PricingTipoPtoVta implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * This stays null until persist unless the one-argument constructor supplies it.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO,generator="GP_PRICING_TIPOPTOVTA_SEQ")
    @Column(name = "PRICINGTIPOPTOVTA_ID")
    private Integer pricingtipoptovtaId;
	
	@Column(name = "ACTIVO")
    private Integer activo;
	
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	/**
	 * The join uses the TIPOPTOVTA_ID column on both sides, so the referenced TipoPuntoVenta must
	 * map that column as its key.
	 */
	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
    @ManyToOne
    private TipoPuntoVenta tipoPtovta;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private GP_Pricing pricing;

    public GP_PricingTipoPtoVta() {
    }

    public GP_PricingTipoPtoVta(Integer pricingtipoptovtaId) {
        this.pricingtipoptovtaId = pricingtipoptovtaId;
    }

    public Integer getPricingtipoptovtaId() {
        return pricingtipoptovtaId;
    }

    public void setPricingtipoptovtaId(Integer pricingtipoptovtaId) {
        this.pricingtipoptovtaId = pricingtipoptovtaId;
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

	public TipoPuntoVenta getTipoPtovta() {
		return tipoPtovta;
	}

	public void setTipoPtovta(TipoPuntoVenta tipoPtovta) {
		this.tipoPtovta = tipoPtovta;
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
        // The hash follows the id alone: 0 before an id exists, then the id's hash, so it is not
        // stable across the first persist.
        hash += (pricingtipoptovtaId != null ? pricingtipoptovtaId.hashCode() : 0);
        return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingTipoPtoVta)) {
            return false;
        }
        GP_PricingTipoPtoVta other = (GP_PricingTipoPtoVta) object;
        // A null id equals only another null id, and a non-null id equals only the same value. The
        // other fields never affect the result, so two different unsaved links count as equal.
        if ((this.pricingtipoptovtaId == null && other.pricingtipoptovtaId != null) || (this.pricingtipoptovtaId != null && !this.pricingtipoptovtaId.equals(other.pricingtipoptovtaId))) {
            return false;
        }
        return true;
	}

	@Override
	public String toString() {
		// Prints null for the point-of-sale type when tipoPtovta is not yet set.
		return " [ TIPO_PONTO_VENDA=" + tipoPtovta +"]";
	}

	/**
	 * The copy keeps the same id and the same TipoPuntoVenta, GP_Pricing and Date references as
	 * the original, and it equals the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
