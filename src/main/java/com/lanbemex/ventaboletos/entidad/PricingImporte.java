/*
 * Maps a row of PRICING_IMPORTE, which holds one IMPORTE amount together with a reference to a
 * Pricing row and a reference to a Moneda row. The row also carries an Integer ACTIVO value, a
 * modification timestamp and the USUARIO_ID. The provider assigns the key from a database sequence
 * on insert. No constructor fills the other columns, so callers use the setters, and equals and
 * hashCode depend on the key alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name = "PRICING_IMPORTE_SEQ", sequenceName = "PRICING_IMPORTE_SEQ", allocationSize = 1)
@Table(name = "PRICING_IMPORTE")
public class PricingImporte implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_IMPORTE_SEQ")
	@Column(name = "PRICINGIMPORTE_ID")
	private Integer pricingimporteId;

	/**
	 * BigDecimal keeps the amount exact decimally, without the binary rounding a double would
	 * introduce.
	 */
	@Column(name = "IMPORTE")
	private BigDecimal importe;

	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * PRICING_ID and MONEDA_ID are the two foreign keys, and many PRICING_IMPORTE rows can
	 * reference the same Pricing or the same Moneda.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	@JoinColumn(name = "MONEDA_ID", referencedColumnName = "MONEDA_ID")
	@ManyToOne
	private Moneda moneda;

	public PricingImporte() {
	}

	public PricingImporte(Integer pricingimporteId) {
		this.pricingimporteId = pricingimporteId;
	}

	public Integer getPricingimporteId() {
		return pricingimporteId;
	}

	public void setPricingimporteId(Integer pricingimporteId) {
		this.pricingimporteId = pricingimporteId;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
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

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Uses the key's int value directly, so key 3 hashes to 3 and a missing key hashes to 0.
		// Equal keys therefore always give equal hashes, which keeps hashCode consistent with
		// equals.
		hash += (pricingimporteId != null ? pricingimporteId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingImporte)) {
			return false;
		}
		PricingImporte other = (PricingImporte) object;
		// Two instances are unequal only when one key is null and the other is not, or when both
		// are set and differ.
		if ((this.pricingimporteId == null && other.pricingimporteId != null)
				|| (this.pricingimporteId != null && !this.pricingimporteId.equals(other.pricingimporteId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the key after the fixed text shown, so logging an instance never touches
		// Pricing or Moneda.
		return "entidad.test.PricingImporte[pricingimporteId=" + pricingimporteId + "]";
	}

}
