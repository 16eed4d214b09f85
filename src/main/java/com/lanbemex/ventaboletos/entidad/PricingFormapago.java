/*
 * Maps a row of PRICING_FORMAPAGO, which ties one Pricing to one FormaPago through two many-to-one
 * foreign keys. The row also carries an INDEXCEPCION flag, an Integer ACTIVO value, a modification
 * timestamp and the USUARIO_ID. The provider draws keys from a database sequence on insert, though
 * both the one-argument and the full constructor also accept a key directly. equals and hashCode
 * look only at that key, and toString prints nothing else.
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
@SequenceGenerator(name = "PRICING_FORMAPAGO_SEQ", sequenceName = "PRICING_FORMAPAGO_SEQ", allocationSize = 1)
@Table(name = "PRICING_FORMAPAGO")
public class PricingFormapago implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_FORMAPAGO_SEQ")
	@Column(name = "PRICINGFORMAPAGO_ID")
	private Integer pricingformapagoId;

	@Column(name = "INDEXCEPCION")
	private Boolean indexcepcion;

	/**
	 * ACTIVO is an Integer here, not a Boolean, and the class puts no limit on which numbers are
	 * stored.
	 */
	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * PRICING_ID and FORMAPAGO_ID are the two foreign keys, and several rows may point at the same
	 * Pricing or the same FormaPago.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	@JoinColumn(name = "FORMAPAGO_ID", referencedColumnName = "FORMAPAGO_ID")
	@ManyToOne
	private FormaPago formaPago;

	public PricingFormapago() {
	}

	/**
	 * Creates an instance that carries only a key, which is all that equals and hashCode read.
	 * Every other field stays null.
	 */
	public PricingFormapago(Integer pricingformapagoId) {
		this.pricingformapagoId = pricingformapagoId;
	}

	public PricingFormapago(Integer pricingformapagoId, Boolean indexcepcion, Integer activo, Date fecmodif,
			Integer usuarioId, Pricing pricing, FormaPago formaPago) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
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
		// The hash is the key's own int value, because Integer.hashCode returns the int itself.
		// For example, key 12 hashes to 12 and a null key hashes to 0.
		int hash = 0;
		hash += (pricingformapagoId != null ? pricingformapagoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingFormapago)) {
			return false;
		}
		PricingFormapago other = (PricingFormapago) object;
		// Returns false only when exactly one side has a null key or when both keys are set and
		// differ. Two instances with null keys therefore compare equal.
		if ((this.pricingformapagoId == null && other.pricingformapagoId != null)
				|| (this.pricingformapagoId != null && !this.pricingformapagoId.equals(other.pricingformapagoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints the fully qualified class name and the key only, so logging an instance never
		// reaches into the linked Pricing or FormaPago.
		return "com.lanbemex.ventaboletos.entidad.PricingFormapago[pricingformapagoId=" + pricingformapagoId
				+ "]";
	}

}
