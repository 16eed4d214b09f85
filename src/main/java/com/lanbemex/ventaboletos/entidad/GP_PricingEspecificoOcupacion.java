/*
 * Stores one occupancy band for a GP_PricingEspecifico: a lower and an upper occupancy figure, a
 * fare and a discount, all as BigDecimal, plus an active flag, a modification time and a user. The
 * full constructor copies every column except the key and applies no defaults, so the caller
 * decides activo and fecmodif. Equality and hashing depend only on the generated key, so the band
 * figures never affect identity.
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

/**
 * allocationSize 1 means each persisted band reads one fresh value from GP_PRICING_ESPEC_OCUP_SEQ.
 */
@Entity
@SequenceGenerator(name = "GP_PRICING_ESPEC_OCUP_SEQ", sequenceName = "GP_PRICING_ESPEC_OCUP_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_ESPEC_OCUPACION")
public class GP_PricingEspecificoOcupacion implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_ESPEC_OCUP_SEQ")
	@Column(name = "PRICINGESPECIFICOOCUPACION_ID")
	private Integer pricingEspecificoOcupacionId;

	@Column(name = "OCUPACIONINICIAL")
	private BigDecimal ocupacioninicial;

	@Column(name = "OCUPACIONFINAL")
	private BigDecimal ocupacionfinal;

	@Column(name = "TARIFA")
	private BigDecimal tarifa;

	/**
	 * Non-optional in the mapping, yet both constructors let it be null: the empty one leaves it
	 * unset and the full one copies whatever is passed.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Basic(optional = false)
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "DESCUENTO")
	private BigDecimal descuento;

	@JoinColumn(name = "PRICINGESPECIFICO_ID", referencedColumnName = "PRICINGESPECIFICO_ID")
	@ManyToOne
	private GP_PricingEspecifico pricingEspecifico;

	public GP_PricingEspecificoOcupacion() {
	}

	/**
	 * Unlike the constructors of GP_PricingEspecificoAgencia and GP_PricingEspecificoCanalVendas,
	 * this one neither stamps the current time nor forces activo to TRUE. Every value, null
	 * included, is stored as passed.
	 */
	public GP_PricingEspecificoOcupacion(BigDecimal ocupacioninicial, BigDecimal ocupacionfinal, BigDecimal tarifa,
			Boolean activo, Date fecmodif, Integer usuarioId, BigDecimal descuento,
			GP_PricingEspecifico pricingEspecifico) {
		this.ocupacioninicial = ocupacioninicial;
		this.ocupacionfinal = ocupacionfinal;
		this.tarifa = tarifa;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.descuento = descuento;
		this.pricingEspecifico = pricingEspecifico;
	}

	public Integer getPricingEspecificoOcupacionId() {
		return pricingEspecificoOcupacionId;
	}

	public void setPricingEspecificoOcupacionId(Integer pricingEspecificoOcupacionId) {
		this.pricingEspecificoOcupacionId = pricingEspecificoOcupacionId;
	}

	public BigDecimal getOcupacioninicial() {
		return ocupacioninicial;
	}

	public void setOcupacioninicial(BigDecimal ocupacioninicial) {
		this.ocupacioninicial = ocupacioninicial;
	}

	public BigDecimal getOcupacionfinal() {
		return ocupacionfinal;
	}

	public void setOcupacionfinal(BigDecimal ocupacionfinal) {
		this.ocupacionfinal = ocupacionfinal;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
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

	public GP_PricingEspecifico getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(GP_PricingEspecifico pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	public BigDecimal getDescuento() {
		return descuento;
	}

	public void setDescuento(BigDecimal descuento) {
		this.descuento = descuento;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the key's hash. For example, key 5 gives 31*1+5=36, and a null key
		// gives 31.
		result = prime * result
				+ ((pricingEspecificoOcupacionId == null) ? 0 : pricingEspecificoOcupacionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GP_PricingEspecificoOcupacion other = (GP_PricingEspecificoOcupacion) obj;
		// Only keys are compared. Two bands with identical bounds, fare and discount but different
		// keys are therefore distinct.
		if (pricingEspecificoOcupacionId == null) {
			if (other.pricingEspecificoOcupacionId != null)
				return false;
		} else if (!pricingEspecificoOcupacionId.equals(other.pricingEspecificoOcupacionId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Omits the key, the active flag and the user. Each BigDecimal appears through its own
		// toString.
		return " [OCUPACAO_INICIAL=" + ocupacioninicial + ", OCUPACAO_FINAL="
				+ ocupacionfinal + ", TARIFA=" + tarifa + ", DESCONTO=" + descuento +  "]";
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Shallow copy. Sharing the BigDecimal fields is harmless because BigDecimal is immutable,
		// but the fecmodif Date and the GP_PricingEspecifico are the same objects as in the
		// original.
		return super.clone();
	}
}
