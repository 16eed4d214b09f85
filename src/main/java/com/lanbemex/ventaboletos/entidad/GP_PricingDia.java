/*
 * Maps one row of GP_PRICING_DIA, attached to one GP_Pricing through PRICING_ID: a flag for each
 * weekday, a start and end time window, an activity value, a modification timestamp, a user id and
 * two further flags. Every flag is a nullable Boolean, so each of those columns has three states:
 * true, false and unset. Equality and hashing use only the generated pricingdiaId, and toString
 * prints only that id.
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
 * Each insert draws the next value from GP_PRICING_DIA_SEQ one at a time, because allocationSize
 * is 1.
 */
@Entity
@SequenceGenerator(name="GP_PRICING_DIA_SEQ",
	sequenceName="GP_PRICING_DIA_SEQ", allocationSize=1)
@Table(name = "GP_PRICING_DIA")
public class GP_PricingDia implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until persisted; the entity's identity in equals and hashCode depends on this field
	 * alone.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="GP_PRICING_DIA_SEQ")
	@Column(name = "PRICINGDIA_ID")
	private Integer pricingdiaId;
	
	/**
	 * The seven day columns are read and written as Boolean objects, so code that tests one with a
	 * plain if unboxes it and throws a NullPointerException when the column is null.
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
	 * Mapped as TIMESTAMP, so both the date and the time held by the Date are written and read
	 * back, not only the time of day; horariofin is mapped the same way.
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
	
	/**
	 * This ACTIVO column is an Integer here, while GP_PricingEspecifico maps its own ACTIVO column
	 * as a Boolean, so the two are tested differently.
	 */
	@Column(name = "ACTIVO")
	private Integer activo;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * indfecviaje and indfecventa are separate nullable columns, and nothing in this class stops
	 * both from being true or both from being null.
	 */
	@Column(name = "INDFECVIAJE")
	private Boolean indfecviaje;
	
	@Column(name = "INDFECVENTA")
	private Boolean indfecventa;
	
	/**
	 * Many rows of this table can point at the same GP_Pricing; the link is read and written only
	 * through the PRICING_ID column.
	 */
	@JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;
	
	
	public GP_PricingDia() {
	}
	
	public GP_PricingDia(Integer pricingdiaId) {
		this.pricingdiaId = pricingdiaId;
	}

	public Integer getPricingdiaId() {
		return pricingdiaId;
	}

	public void setPricingdiaId(Integer pricingdiaId) {
		this.pricingdiaId = pricingdiaId;
	}

	public Boolean getInddomingo() {
		return inddomingo;
	}

	public void setInddomingo(Boolean inddomingo) {
		this.inddomingo = inddomingo;
	}

	public Boolean getIndjueves() {
		return indjueves;
	}

	public void setIndjueves(Boolean indjueves) {
		this.indjueves = indjueves;
	}

	public Boolean getIndlunes() {
		return indlunes;
	}

	public void setIndlunes(Boolean indlunes) {
		this.indlunes = indlunes;
	}

	public Boolean getIndmartes() {
		return indmartes;
	}

	public void setIndmartes(Boolean indmartes) {
		this.indmartes = indmartes;
	}

	public Boolean getIndmiercoles() {
		return indmiercoles;
	}

	public void setIndmiercoles(Boolean indmiercoles) {
		this.indmiercoles = indmiercoles;
	}

	public Boolean getIndsabado() {
		return indsabado;
	}

	public void setIndsabado(Boolean indsabado) {
		this.indsabado = indsabado;
	}

	public Boolean getIndviernes() {
		return indviernes;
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

	public Boolean getIndfecviaje() {
		return indfecviaje;
	}

	public void setIndfecviaje(Boolean indfecviaje) {
		this.indfecviaje = indfecviaje;
	}

	public Boolean getIndfecventa() {
		return indfecventa;
	}

	public void setIndfecventa(Boolean indfecventa) {
		this.indfecventa = indfecventa;
	}

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}


	/**
	 * Returns 0 for an unsaved row and the Integer id's hash otherwise, so the value changes when
	 * persist assigns the id; an unsaved object placed in a hash set cannot be found there after
	 * it is saved.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingdiaId != null ? pricingdiaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Objects are equal when both ids are null or when both ids are equal; the day flags, the
	 * hours and the pricing are not compared.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingDia)) {
			return false;
		}
		GP_PricingDia other = (GP_PricingDia) object;
		if ((this.pricingdiaId == null && other.pricingdiaId != null)
				|| (this.pricingdiaId != null && !this.pricingdiaId.equals(other.pricingdiaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "[id=" + pricingdiaId + "]";
	}
	
	/**
	 * Shallow copy through Object.clone: the Date fields and pricing are shared with the original,
	 * and the id is copied too, so the copy equals the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}


}
