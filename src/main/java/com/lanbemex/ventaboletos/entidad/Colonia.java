/*
 * A JPA entity for COLONIA. It holds a description, a postal code, an equivalence id, an active
 * flag, a modification timestamp and a user id, plus a Ciudad that is loaded eagerly. Besides the
 * plain accessors, getBairro, getUF and getCidade present address parts: they reuse the
 * description or read through the Ciudad, and return "" when there is no Ciudad. Equality and
 * hashing rest on coloniaId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
@SequenceGenerator(name = "COLONIA_SEQ", sequenceName = "COLONIA_SEQ", allocationSize = 1)
@Table(name = "COLONIA")
public class Colonia implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="COLONIA_SEQ")
	@Column(name = "COLONIA_ID")
	private Integer coloniaId;

	@Column(name = "DESCCOLONIA")
	private String desccolonia;
	@Column(name = "CODPOSTAL")
	private String codpostal;
	
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * With EAGER fetching, the Ciudad is loaded together with the Colonia, so getUF and getCidade
	 * can read it right after the Colonia is loaded.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CIUDAD_ID")
	private Ciudad ciudad;
	
	public Colonia() {
	}
	
	/**
	 * This constructor sets only the id and leaves every other field null. The result is enough
	 * for id-based equals and hashCode.
	 */
	public Colonia(Integer coloniaId) {
		this.coloniaId = coloniaId;
	}


	public Integer getColoniaId() {
		return coloniaId;
	}

	public void setColoniaId(Integer coloniaId) {
		this.coloniaId = coloniaId;
	}

	public String getDesccolonia() {
		return desccolonia;
	}

	public void setDesccolonia(String desccolonia) {
		this.desccolonia = desccolonia;
	}

	public String getCodpostal() {
		return codpostal;
	}

	public void setCodpostal(String codpostal) {
		this.codpostal = codpostal;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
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

	public Ciudad getCiudad() {
		return ciudad;
	}

	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
	}

	/**
	 * Integer's hash is its own value, so id 42 hashes to 42 and a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (coloniaId != null ? coloniaId.hashCode() : 0);
		return hash;
	}

	/**
	 * This compares ids the same way CodigoBarraTrecho does, but through the getters. Two unsaved
	 * instances are equal, and a non-Colonia or null argument gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof Colonia)) {
			return false;
		}
		Colonia other = (Colonia) object;
		if ((this.getColoniaId() == null && other.getColoniaId() != null) || (this.getColoniaId() != null 
				&& !this.getColoniaId().equals(other.getColoniaId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// This returns the description itself, which may be null for a new instance.
		return desccolonia;
	}


	/**
	 * This is the same value as getDesccolonia under a second accessor name.
	 */
	public String getBairro() {
		return this.desccolonia;
	}

	public String getUF() {
		// This delegates to Ciudad.getUF and falls back to "" only when ciudad is null.
		return this.ciudad != null ? this.ciudad.getUF() : "";
	}

	public String getCidade() {
		// The method drops the first two characters of the city's code text. For example, a code
		// whose text is "1234567" becomes "34567". When a Ciudad is present, its getCodibge() must
		// be non-null and at least two characters long, or the call throws.
		return this.ciudad != null ? this.ciudad.getCodibge().toString().substring(2) : "";
	}

}
