/*
 * Maps a row of PRICING_TIPOPTOVTA to a JPA entity that links one Pricing to one TipoPuntoVenta
 * through two many-to-one foreign keys, along with activo, fecmodif and usuarioId columns. The
 * provider fills the fields through the annotations and draws the id from a sequence on insert.
 * Equality and hashing rest only on that id.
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
@SequenceGenerator(name="PRICING_TIPOPTOVTA_SEQ", sequenceName="PRICING_TIPOPTOVTA_SEQ", allocationSize=1)
@Table(name = "PRICING_TIPOPTOVTA")
public class PricingTipoPtoVta implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from PRICING_TIPOPTOVTA_SEQ, one sequence value per insert, since
	 * allocationSize is 1.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_TIPOPTOVTA_SEQ")
	@Column(name = "PRICINGTIPOPTOVTA_ID")
	private Integer pricingtipoptovtaId;
	
	/**
	 * These three columns carry no optional = false, so the mapping allows null in each.
	 */
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Joined on TIPOPTOVTA_ID. The field is named tipoPtovta, so its accessors are getTipoPtovta
	 * and setTipoPtovta. It is loaded eagerly by default.
	 */
	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
	@ManyToOne
	private TipoPuntoVenta tipoPtovta;
	
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	public PricingTipoPtoVta() {
	}

	/**
	 * Sets the id alone and leaves the links and other columns null. Such an instance still equals
	 * any stored PricingTipoPtoVta with that id.
	 */
	public PricingTipoPtoVta(Integer pricingtipoptovtaId) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	/**
	 * Only the id feeds the hash, with 0 for null, matching equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingtipoptovtaId != null ? pricingtipoptovtaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Returns true when both ids are equal or both null. A null argument, another class or a
	 * differing id gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingTipoPtoVta)) {
			return false;
		}
		PricingTipoPtoVta other = (PricingTipoPtoVta) object;
		if ((this.pricingtipoptovtaId == null && other.pricingtipoptovtaId != null) || (this.pricingtipoptovtaId != null && !this.pricingtipoptovtaId.equals(other.pricingtipoptovtaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Fixed label plus the id, e.g. id 9 gives
		// entidad.test.PricingTipoptovta[pricingtipoptovtaId=9].
		return "entidad.test.PricingTipoptovta[pricingtipoptovtaId=" + pricingtipoptovtaId + "]";
	}
	
}
