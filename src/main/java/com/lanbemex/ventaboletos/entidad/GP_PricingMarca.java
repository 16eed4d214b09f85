/*
 * Maps table GP_PRICING_MARCA: each row links one GP_Pricing to one Marca through foreign keys,
 * with ACTIVO, a timestamp and a user id. The id comes from a database sequence, and equals and
 * hashCode look only at that id. clone returns a shallow copy that shares the pricing and marca
 * objects.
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
@SequenceGenerator(name = "GP_PRICING_MARCA_SEQ", sequenceName = "GP_PRICING_MARCA_SEQ", allocationSize = 1)
@Table(name = "GP_PRICING_MARCA")
public class GP_PricingMarca implements Serializable, Cloneable {

private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GP_PRICING_MARCA_SEQ")
	@Column(name="PRICINGMARCA_ID")
	private Integer pricingmarcaId;
	@Column(name="ACTIVO")
	private Integer activo;
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name="PRICING_ID", referencedColumnName="PRICING_ID")
	@ManyToOne
	private GP_Pricing pricing;
	
	/**
	 * MARCA_ID holds the key of the linked Marca; a ManyToOne is fetched eagerly by default in
	 * JPA, so reading the row also loads the Marca.
	 */
	@JoinColumn(name="MARCA_ID", referencedColumnName="MARCA_ID")
	@ManyToOne
	private Marca marca;

	public GP_PricingMarca(){
		
	}
	
	public GP_PricingMarca(final Integer pricingmarcaId){
		this.pricingmarcaId = pricingmarcaId;
	}

	public Integer getPricingmarcaId() {
		return pricingmarcaId;
	}

	public void setPricingmarcaId(Integer pricingmarcaId) {
		this.pricingmarcaId = pricingmarcaId;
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

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Gives 0 for an unsaved instance and the id's value otherwise, such as 5 for id 5, which
		// agrees with equals because both read only the id.
		hash += (pricingmarcaId != null ? pricingmarcaId
				.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GP_PricingMarca)) {
			return false;
		}
		GP_PricingMarca other = (GP_PricingMarca) object;
		// Returns false when exactly one id is null or the ids differ; two instances with null ids
		// compare equal, and so does a subclass instance with the same id, since the check uses
		// instanceof.
		if ((this.pricingmarcaId == null && other.pricingmarcaId != null)
				|| (this.pricingmarcaId != null && !this.pricingmarcaId
						.equals(other.pricingmarcaId))) {
			return false;
		}
		return true;
	}

	/**
	 * Shows null when marca is null.
	 */
	@Override
	public String toString() {
		return " [marca=" + marca + "]";
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// The shallow copy has the same id and the same pricing and marca references as its
		// source.
		return super.clone();
	}
	
}
