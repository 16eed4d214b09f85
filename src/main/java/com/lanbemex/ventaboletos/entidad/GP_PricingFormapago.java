/*
 * Maps GP_PRICING_FORMAPAGO, pairing a GP_Pricing with a FormaPago, along with a Boolean
 * indexcepcion, an Integer active flag, a modification time and a user. The class sets no defaults
 * anywhere, and the key comes from its sequence on persist unless a constructor sets it. Equality
 * and hashing rely solely on that key.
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
 * allocationSize 1 takes one value per insert from GP_PRICING_FORMAPAGO_SEQ.
 */
@Entity
@SequenceGenerator(name = "GP_PRICING_FORMAPAGO_SEQ", sequenceName = "GP_PRICING_FORMAPAGO_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_FORMAPAGO")
public class GP_PricingFormapago implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_FORMAPAGO_SEQ")
	@Column(name = "PRICINGFORMAPAGO_ID")
	private Integer pricingformapagoId;

	@Column(name = "INDEXCEPCION")
	private Boolean indexcepcion;

	/**
	 * An Integer here, whereas the GP_PricingEspecifico link entities use Boolean, so callers read
	 * and write numbers for this flag.
	 */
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

	@JoinColumn(name = "FORMAPAGO_ID", referencedColumnName = "FORMAPAGO_ID")
	@ManyToOne
	private FormaPago formaPago;

	public GP_PricingFormapago() {
	}

	/**
	 * Builds an instance that holds only the key. That is enough for equals and hashCode to match
	 * a loaded row with the same ID.
	 */
	public GP_PricingFormapago(Integer pricingformapagoId) {
		this.pricingformapagoId = pricingformapagoId;
	}

	/**
	 * Copies all values, including the key, exactly as given.
	 */
	public GP_PricingFormapago(Integer pricingformapagoId, Boolean indexcepcion, Integer activo, Date fecmodif,
			Integer usuarioId, GP_Pricing pricing,
			FormaPago formaPago) {
		this.pricingformapagoId = pricingformapagoId;
		this.indexcepcion = indexcepcion;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.pricing = pricing;
		this.formaPago = formaPago;
	}

	public Integer getPricingformapagoId() {
		return pricingformapagoId;
	}

	public void setPricingformapagoId(Integer pricingformapagoId) {
		this.pricingformapagoId = pricingformapagoId;
	}

	public Boolean getIndexcepcion() {
		return indexcepcion;
	}

	public void setIndexcepcion(Boolean indexcepcion) {
		this.indexcepcion = indexcepcion;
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

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Integer.hashCode is the int value itself, so key 42 hashes to 42 and a null key hashes
		// to 0.
		hash += (pricingformapagoId != null ? pricingformapagoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof GP_PricingFormapago)) {
			return false;
		}
		GP_PricingFormapago other = (GP_PricingFormapago) object;
		if ((this.pricingformapagoId == null && other.pricingformapagoId != null)
				|| (this.pricingformapagoId != null && !this.pricingformapagoId.equals(other.pricingformapagoId))) {
			return false;
		}
		return true;
	}

	/**
	 * Shows null when no payment method is set.
	 */
	@Override
	public String toString() {
		// Prints only the payment method, through its own toString.
		return " [formaPago=" + formaPago + "]";
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone copies the key and shares the GP_Pricing, FormaPago and Date references
		// with the original.
		return super.clone();
	}

}
