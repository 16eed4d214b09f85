/*
 * Maps one row of GP_PRICING_CORRIDA, which ties a GP_Pricing to a CorridaCtrl through two
 * many-to-one foreign keys and records an activity value, a modification timestamp and a user id.
 * Identity rests only on the sequence-generated key: equals and hashCode read nothing else, so two
 * objects for the same row match even when their other fields differ.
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
 * With allocationSize=1 the provider takes one value from GP_PRICING_CORRIDA_SEQ for each insert
 * instead of reserving a block of ids in memory.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_CORRIDA_SEQ",
	sequenceName="GP_PRICING_CORRIDA_SEQ", allocationSize=1)
@Table(name = "GP_PRICING_CORRIDA")
public class GP_PricingCorrida implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until the entity is persisted, unless it is set by hand through the one-argument
	 * constructor or the setter.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="GP_PRICING_CORRIDA_SEQ")
	@Column(name = "PRICINGCORRIDA_ID")
	private Integer pricingcorridaId;
	
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;
	
	@JoinColumn(name = "CORRIDA_ID", referencedColumnName = "CORRIDA_ID")
	@ManyToOne
	private CorridaCtrl corridaCtrl;
	
	
	public GP_PricingCorrida() {
	}
	
	public GP_PricingCorrida(Integer pricingcorridaId) {
		this.pricingcorridaId = pricingcorridaId;
	}

	public Integer getPricingcorridaId() {
		return pricingcorridaId;
	}

	public void setPricingcorridaId(Integer pricingcorridaId) {
		this.pricingcorridaId = pricingcorridaId;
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

	public CorridaCtrl getCorridaCtrl() {
		return corridaCtrl;
	}

	public void setCorridaCtrl(CorridaCtrl corridaCtrl) {
		this.corridaCtrl = corridaCtrl;
	}
	


	/**
	 * Returns 0 for an unsaved object and the Integer id's hash otherwise, which keeps it
	 * consistent with equals, since equals also compares only the id.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingcorridaId != null ? pricingcorridaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Two objects whose ids are both null compare equal, because neither branch of the test fires;
	 * for example, two new unsaved rows are equal, and a HashSet keeps only one of them.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingCorrida)) {
			return false;
		}
		GP_PricingCorrida other = (GP_PricingCorrida) object;
		if ((this.pricingcorridaId == null && other.pricingcorridaId != null)
				|| (this.pricingcorridaId != null && !this.pricingcorridaId.equals(other.pricingcorridaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows null when corridaCtrl is not set.
		return "[ CORRIDA =" + corridaCtrl + "]";
	}
	
	/**
	 * Object.clone makes a shallow copy, so the id, the Date and both related entities are the
	 * same references as in the original; changing the copy's fecmodif Date in place also changes
	 * the original's.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}


}
