/*
 * Maps one row of PRICING_ESPECIFICO_OCUPACION to a JPA entity. The row holds the BigDecimal
 * columns OCUPACIONINICIAL, OCUPACIONFINAL, TARIFA and DESCUENTO, an ACTIVO flag, a modification
 * timestamp, the USUARIO_ID and a many-to-one link to its PricingEspecifico parent. The
 * persistence provider fills the key from a database sequence on insert, while the full
 * constructor and the setters fill everything else. equals and hashCode rest on that key alone, so
 * an instance's hash before the key is assigned differs from its hash afterwards.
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
@SequenceGenerator(name = "PRICING_ESPECIFICO_OCUP_SEQ", sequenceName = "PRICING_ESPECIFICO_OCUP_SEQ", allocationSize = 1)
@Table(name = "PRICING_ESPECIFICO_OCUPACION")
public class PricingEspecificoOcupacion implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors leave this null, and the generator named below assigns it when the entity
	 * is persisted. equals and hashCode compare nothing but this field.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_ESPECIFICO_OCUP_SEQ")
	@Column(name = "PRICINGESPECIFICOOCUPACION_ID")
	private Integer pricingEspecificoOcupacionId;

	@Column(name = "OCUPACIONINICIAL")
	private BigDecimal ocupacioninicial;

	@Column(name = "OCUPACIONFINAL")
	private BigDecimal ocupacionfinal;

	@Column(name = "TARIFA")
	private BigDecimal tarifa;
	
	/**
	 * Declared non-optional, so a value must be present before the entity is persisted. This
	 * entity stores ACTIVO as a Boolean, while the other pricing entities here use an Integer.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both the date and the time of day in FECMODIF. The class never fills it on
	 * its own, so the value comes only from the constructor or the setter.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Basic(optional = false)
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "DESCUENTO")
	private BigDecimal descuento;
	
	/**
	 * Foreign key PRICINGESPECIFICO_ID points at the parent's PRICINGESPECIFICO_ID, and many rows
	 * of this table can share one parent.
	 */
	@JoinColumn(name = "PRICINGESPECIFICO_ID", referencedColumnName = "PRICINGESPECIFICO_ID")
	@ManyToOne
	private PricingEspecifico pricingEspecifico;

	public PricingEspecificoOcupacion() {
		super();
	}

	/**
	 * Builds a new, unsaved row with every column except the key taken from the arguments. Until
	 * the provider assigns an id, the result compares equal to any other unsaved instance.
	 */
	public PricingEspecificoOcupacion(BigDecimal ocupacioninicial, BigDecimal ocupacionfinal, BigDecimal tarifa,
			Boolean activo, Date fecmodif, Integer usuarioId, BigDecimal descuento,
			PricingEspecifico pricingEspecifico) {
		super();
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

	public PricingEspecifico getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(PricingEspecifico pricingEspecifico) {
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
		// Starts from 1 and folds in only the key. For example, id 5 gives 31 * 1 + 5 = 36, and a
		// null id gives 31, so every unsaved instance shares the same hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pricingEspecificoOcupacionId == null) ? 0 : pricingEspecificoOcupacionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so an instance of a subclass never equals an instance of
		// this class, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		PricingEspecificoOcupacion other = (PricingEspecificoOcupacion) obj;
		// Two instances whose keys are both null count as equal. Otherwise the keys must match by
		// Integer.equals.
		if (pricingEspecificoOcupacionId == null) {
			if (other.pricingEspecificoOcupacionId != null)
				return false;
		} else if (!pricingEspecificoOcupacionId.equals(other.pricingEspecificoOcupacionId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Embeds the parent's own toString output through pricingEspecifico, so what appears for
		// the parent depends on PricingEspecifico's implementation.
		return "PricingEspecificoOcupacion [pricingEspecificoOcupacionId=" + pricingEspecificoOcupacionId
				+ ", ocupacioninicial=" + ocupacioninicial + ", ocupacionfinal=" + ocupacionfinal + ", tarifa=" + tarifa
				+ ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioId=" + usuarioId + ", pricingEspecifico="
				+ pricingEspecifico + "]";
	}

}
