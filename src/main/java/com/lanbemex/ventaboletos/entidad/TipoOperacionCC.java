/*
 * Maps TIPO_OPERACION_CC rows holding a description, a code, a credit flag, an active flag, and
 * the last modifying user and day. The id has no generator, so callers assign it before saving.
 * Equality and hashing rest on that id and require an exact class match.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TIPO_OPERACION_CC")
public class TipoOperacionCC implements Serializable {

	/**
	 * A classe TipoOperacionCC tem como objetivo
	 * manter as informações de operações C/C
	 */
	private static final long serialVersionUID = 1L;

	public TipoOperacionCC() {
	}

	/**
	 * Chains to the no-argument constructor, then sets the key and leaves every other field null.
	 */
	public TipoOperacionCC(Integer tipoOperacionCCId) {
		this();
		this.tipoOperacionCCId = tipoOperacionCCId;
	}

	/**
	 * Not generated, so the value comes from the constructor or the setter.
	 */
	@Id
	@Column(name = "TIPOOPERACIONCC_ID")
	private Integer tipoOperacionCCId;

	@Column(name = "DESCTIPO")
	private String descTipo;

	@Column(name = "CVETIPO")
	private String cveTipo;

	/**
	 * Boolean, so the flag may be null as well as true or false.
	 */
	@Column(name = "INDCREDITO")
	private Boolean indCredito;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * DATE keeps only the calendar day, so any time of day set here is not stored.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getTipoOperacionCCId() {
		return tipoOperacionCCId;
	}

	public void setTipoOperacionCCId(Integer tipoOperacionCCId) {
		this.tipoOperacionCCId = tipoOperacionCCId;
	}

	public String getDescTipo() {
		return descTipo;
	}

	public void setDescTipo(String descTipo) {
		this.descTipo = descTipo;
	}

	public String getCveTipo() {
		return cveTipo;
	}

	public void setCveTipo(String cveTipo) {
		this.cveTipo = cveTipo;
	}

	public Boolean getIndCredito() {
		return indCredito;
	}

	public void setIndCredito(Boolean indCredito) {
		this.indCredito = indCredito;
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

	/**
	 * The result is 31 plus the id's hash. For example, id 10 gives 41, and a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((tipoOperacionCCId == null) ? 0 : tipoOperacionCCId
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass never equals a plain
		// TipoOperacionCC.
		if (getClass() != obj.getClass())
			return false;
		TipoOperacionCC other = (TipoOperacionCC) obj;
		// Two instances whose ids are both null compare equal.
		if (tipoOperacionCCId == null) {
			if (other.tipoOperacionCCId != null)
				return false;
		} else if (!tipoOperacionCCId.equals(other.tipoOperacionCCId))
			return false;
		return true;
	}
}
