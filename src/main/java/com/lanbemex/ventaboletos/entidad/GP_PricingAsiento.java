/*
 * Maps one row of GP_PRICING_ASIENTO: a seat number with a percentage, an image name, an Integer
 * active marker and the user and time of the last change, belonging to one GP_Pricing. Ids come
 * from GP_PRICING_ASIENTO_SEQ and alone decide equals and hashCode. The class is Cloneable, and
 * clone gives a field-by-field copy that keeps the id, so a copy equals its source and shares the
 * same GP_Pricing, BigDecimal and Date objects.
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
@SequenceGenerator(name = "GP_PRICING_ASIENTO_SEQ", sequenceName = "GP_PRICING_ASIENTO_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_ASIENTO")
public class GP_PricingAsiento implements Serializable , Cloneable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_ASIENTO_SEQ")
	@Column(name = "PRICINGASIENTO_ID")
	private Integer pricingasientoId;
	@Column(name = "NUMEASIENTO")
	private String numeasiento;

	@Column(name = "NOMBIMAGEN")
	private String nombImagen;

	@Column(name = "PORCENTAJE")
	private BigDecimal porcentaje;
	/**
	 * An Integer rather than the Boolean used in FormaPagoDet and FuncionSistema; the column value
	 * passes through unchanged, with no check on its range.
	 */
	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	// clases
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;

	public GP_PricingAsiento() {
	}

	public GP_PricingAsiento(Integer pricingasientoId) {
		this.pricingasientoId = pricingasientoId;
	}

	public Integer getPricingasientoId() {
		return pricingasientoId;
	}

	public void setPricingasientoId(Integer pricingasientoId) {
		this.pricingasientoId = pricingasientoId;
	}

	public String getNumeasiento() {
		return numeasiento;
	}

	public void setNumeasiento(String numeasiento) {
		this.numeasiento = numeasiento;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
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

	public String getNombImagen() {
		return nombImagen;
	}

	public void setNombImagen(String nombImagen) {
		this.nombImagen = nombImagen;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Every unsaved instance hashes to 0, and the hash changes once an id is assigned.
		hash += (pricingasientoId != null ? pricingasientoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof GP_PricingAsiento)) {
			return false;
		}
		GP_PricingAsiento other = (GP_PricingAsiento) object;
		// Ids 3 and 3 are equal and 3 and null are not; two instances with null ids count as
		// equal, even when their seat numbers differ.
		if ((this.pricingasientoId == null && other.pricingasientoId != null)
				|| (this.pricingasientoId != null && !this.pricingasientoId
						.equals(other.pricingasientoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only seat number and percentage, e.g. " [Poltrona=12, Porcentagem=10.5]"; the id
		// and other fields are left out.
		return " [Poltrona=" + numeasiento + ", Porcentagem=" + porcentaje
				+ "]";
	}

	/**
	 * Object.clone copies every field into a new instance without copying the objects they point
	 * to, so the copy and the original share pricing, porcentaje and fecmodif.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
