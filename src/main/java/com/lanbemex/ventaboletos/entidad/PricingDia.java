/*
 * Maps one row of PRICING_DIA as a JPA entity that attaches a schedule rule to a Pricing. The rule
 * consists of seven weekday flags, a start and end timestamp, and two flags, indfecviaje and
 * indfecventa. It also carries an integer active flag, a modification timestamp and a user id.
 * Most flag getters convert a stored null to false through BooleanUtils, so callers read plain
 * true or false even when the column is empty. The key comes from the PRICING_DIA_SEQ sequence on
 * insert, and equality and hashing use only that key.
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

import org.apache.commons.lang.BooleanUtils;

@Entity
@SequenceGenerator(name = "PRICING_DIA_SEQ", sequenceName = "PRICING_DIA_SEQ", allocationSize = 1)
@Table(name = "PRICING_DIA")
public class PricingDia implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRICING_DIA_SEQ")
	@Column(name = "PRICINGDIA_ID")
	private Integer pricingdiaId;

	/**
	 * Each weekday flag may be null in the entity, because the setters store whatever they are
	 * given.
	 */
	@Column(name = "INDLUNES")
	private Boolean indlunes;

	@Column(name = "INDMARTES")
	private Boolean indmartes;

	@Column(name = "INDMIERCOLES")
	private Boolean indmiercoles;

	@Column(name = "INDJUEVES")
	private Boolean indjueves;

	@Column(name = "INDVIERNES")
	private Boolean indviernes;

	@Column(name = "INDSABADO")
	private Boolean indsabado;

	@Column(name = "INDDOMINGO")
	private Boolean inddomingo;

	/**
	 * HORARIOINICIO and HORARIOFIN are mapped as full timestamps, so both the date and the time of
	 * day are kept.
	 */
	@Column(name = "HORARIOINICIO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date horarioinicio;

	@Column(name = "HORARIOFIN")
	@Temporal(TemporalType.TIMESTAMP)
	private Date horariofin;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * The INDFECVIAJE flag is stored as given and, unlike the weekday flags, is returned without
	 * null conversion.
	 */
	@Column(name = "INDFECVIAJE")
	private Boolean indfecviaje;

	@Column(name = "INDFECVENTA")
	private Boolean indfecventa;

	/**
	 * Owning side of the link to Pricing, written to PRICING_ID.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private Pricing pricing;

	public PricingDia() {
	}

	public PricingDia(Integer pricingdiaId) {
		this.pricingdiaId = pricingdiaId;
	}

	public Integer getPricingdiaId() {
		return pricingdiaId;
	}

	public void setPricingdiaId(Integer pricingdiaId) {
		this.pricingdiaId = pricingdiaId;
	}

	public Boolean getInddomingo() {
		// BooleanUtils.toBoolean maps null and FALSE to false, and TRUE to true. A stored null
		// therefore reads as false, although the field itself stays null and is persisted as null.
		return BooleanUtils.toBoolean(inddomingo);
	}

	public void setInddomingo(Boolean inddomingo) {
		this.inddomingo = inddomingo;
	}

	public Boolean getIndjueves() {
		return BooleanUtils.toBoolean(indjueves);
	}

	public void setIndjueves(Boolean indjueves) {
		this.indjueves = indjueves;
	}

	public Boolean getIndlunes() {
		return BooleanUtils.toBoolean(indlunes);
	}

	public void setIndlunes(Boolean indlunes) {
		this.indlunes = indlunes;
	}

	public Boolean getIndmartes() {
		return BooleanUtils.toBoolean(indmartes);
	}

	public void setIndmartes(Boolean indmartes) {
		this.indmartes = indmartes;
	}

	public Boolean getIndmiercoles() {
		return BooleanUtils.toBoolean(indmiercoles);
	}

	public void setIndmiercoles(Boolean indmiercoles) {
		this.indmiercoles = indmiercoles;
	}

	public Boolean getIndsabado() {
		return BooleanUtils.toBoolean(indsabado);
	}

	public void setIndsabado(Boolean indsabado) {
		this.indsabado = indsabado;
	}

	public Boolean getIndviernes() {
		return BooleanUtils.toBoolean(indviernes);
	}

	public void setIndviernes(Boolean indviernes) {
		this.indviernes = indviernes;
	}

	public Date getHorarioinicio() {
		return horarioinicio;
	}

	public void setHorarioinicio(Date horarioinicio) {
		this.horarioinicio = horarioinicio;
	}

	public Date getHorariofin() {
		return horariofin;
	}

	public void setHorariofin(Date horariofin) {
		this.horariofin = horariofin;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getActivo() {
		return activo;
	}

	public void setActivo(Integer activo) {
		this.activo = activo;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * Returns the stored value unchanged, so this getter can return null where the weekday getters
	 * and getIndfecventa return false.
	 */
	public Boolean getIndfecviaje() {
		return indfecviaje;
	}

	public void setIndfecviaje(Boolean indfecviaje) {
		this.indfecviaje = indfecviaje;
	}

	public Boolean getIndfecventa() {
		// Applies the same null-to-false conversion as the weekday getters.
		return BooleanUtils.toBoolean(indfecventa);
	}

	public void setIndfecventa(Boolean indfecventa) {
		this.indfecventa = indfecventa;
	}

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Unsaved instances hash to 0; a saved one hashes to its id, e.g. 3 for id 3.
		hash += (pricingdiaId != null ? pricingdiaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingDia)) {
			return false;
		}
		PricingDia other = (PricingDia) object;
		// When both ids are null the method reaches true; a set id must match the other's id
		// exactly.
		if ((this.pricingdiaId == null && other.pricingdiaId != null)
				|| (this.pricingdiaId != null && !this.pricingdiaId.equals(other.pricingdiaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints only the key, so all unsaved instances show null.
		return "entidad.test.PricingDia[pricingdiaId=" + pricingdiaId + "]";
	}

}
