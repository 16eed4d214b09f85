/*
 * Maps a row of PRICE_APANHE: a price with optional many-to-one references to a hotel, a colonia
 * and a city, plus the active flag and the change stamp. Nothing in this class checks how many of
 * the three references are set. Equality and hash rest on the id, and a price that is not yet
 * saved is equal only to itself.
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
 * The price of picking a passenger up (apanhe) at a hotel, a neighbourhood (colonia) or a city;
 * one of the three places is given.
 */
@Entity
@SequenceGenerator(name = "PRECO_APANHE_SEQ", sequenceName = "PRECO_APANHE_SEQ", allocationSize = 1)
@Table(name = "PRECO_APANHE")
public class PrecoApanhe implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PRECO_APANHE_SEQ")
	@Column(name = "PRECOAPANHE_ID")
	private Integer precoapanheId;

	/**
	 * Many prices may point at the same hotel. HOTEL_ID is stored null when this reference is not
	 * set, and the same holds for COLONIA_ID and CIUDAD_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "HOTEL_ID")
	private Hotel hotel;

	@ManyToOne
	@JoinColumn(name = "COLONIA_ID")
	private Colonia colonia;

	@ManyToOne
	@JoinColumn(name = "CIUDAD_ID")
	private Ciudad ciudad;

	/**
	 * BigDecimal keeps the price exact. Compare amounts with compareTo, because equals also
	 * compares scale, so 10.0 and 10.00 are not equal.
	 */
	@Column(name = "PRECO")
	private BigDecimal preco;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getPrecoapanheId() {
		return precoapanheId;
	}

	public void setPrecoapanheId(Integer precoapanheId) {
		this.precoapanheId = precoapanheId;
	}

	public Hotel getHotel() {
		return hotel;
	}

	public void setHotel(Hotel hotel) {
		this.hotel = hotel;
	}

	public Colonia getColonia() {
		return colonia;
	}

	public void setColonia(Colonia colonia) {
		this.colonia = colonia;
	}

	public Ciudad getCiudad() {
		return ciudad;
	}

	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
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

	@Override
	public int hashCode() {
		// Returns 0 before the id is assigned and the id's value afterwards. An unsaved price held
		// in a hash set therefore sits under a different hash once it is saved.
		return precoapanheId != null ? precoapanheId.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof PrecoApanhe)) {
			return false;
		}
		PrecoApanhe other = (PrecoApanhe) object;
		// With no id, the result is true only for the very same instance, so two new prices are
		// never equal. With an id, it is true for any PrecoApanhe holding an equal id, such as 12
		// and 12.
		return precoapanheId == null ? other.precoapanheId == null && this == other : precoapanheId.equals(other.precoapanheId);
	}
}
