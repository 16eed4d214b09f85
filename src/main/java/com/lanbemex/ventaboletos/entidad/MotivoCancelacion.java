/*
 * Maps one row of MOTIVO_CANCELACION through JPA, holding a description, a type, report text, a
 * system key, a display flag, an active flag and audit fields. The generated id alone decides
 * equality and hashing. toString returns the description, so any view that prints the object shows
 * that text. A second constructor builds an instance that carries only an id.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="MOTIVO_CANCELACION_SEQ", sequenceName="MOTIVO_CANCELACION_SEQ", allocationSize = 1)
@Table(name = "MOTIVO_CANCELACION")	
public class MotivoCancelacion implements Serializable {

	/**
	 * This fixed version id keeps serialized forms compatible until it is changed by hand.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MOTIVO_CANCELACION_SEQ")
	@Column(name = "MOTIVOCANCELACION_ID")
	private Integer motivocancelacionId;
	
	@Column(name = "DESCMOTIVO")
	private String descmotivo;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	/**
	 * The user is kept as a raw Integer id, so no user entity is loaded with this row.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Column(name = "TIPOMOTIVO")
	private String tipomotivo;
	
	@Column(name = "TXTRELATORIO")
	private String txtRelatorio;
	
	@Column(name = "CVESISTEMA")
	private String cveSistema;
	
	/**
	 * This Boolean wrapper is null when the column is null, so unboxing it without a check throws.
	 */
	@Column(name = "INDEXIBECANCEL")
	private Boolean indexibecancel;

	public MotivoCancelacion() {
	}

	/**
	 * Sets only the id and leaves every other field null, which is enough for equals and hashCode,
	 * since both read only the id.
	 */
	public MotivoCancelacion(Integer motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
	}

	public Integer getMotivocancelacionId() {
		return motivocancelacionId;
	}

	public void setMotivocancelacionId(Integer motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
	}

	public String getDescmotivo() {
		return descmotivo;
	}

	public void setDescmotivo(String descmotivo) {
		this.descmotivo = descmotivo;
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

	public String getTipomotivo() {
		return tipomotivo;
	}

	public void setTipomotivo(String tipomotivo) {
		this.tipomotivo = tipomotivo;
	}

	public String getTxtRelatorio() {
		return txtRelatorio;
	}

	public void setTxtRelatorio(String txtRelatorio) {
		this.txtRelatorio = txtRelatorio;
	}

	@Override
	public int hashCode() {
		// The result is the id's own hash: id 12 gives 12, and a null id gives 0.
		int hash = 0;
		hash += (motivocancelacionId != null ? motivocancelacionId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof MotivoCancelacion)) {
			return false;
		}
		MotivoCancelacion other = (MotivoCancelacion) object;
		// When both ids are null, neither condition holds and the method returns true, so two
		// unsaved instances are equal.
		if ( (this.motivocancelacionId == null && other.motivocancelacionId != null) || (this.motivocancelacionId != null && !this.motivocancelacionId.equals(other.motivocancelacionId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns the description unchanged, which may be null.
		return getDescmotivo();
	}

	/**
	 * The accessors for cveSistema and indexibecancel come after toString; their place in the
	 * class has no effect on the mapping.
	 */
	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	public Boolean getIndexibecancel() {
		return indexibecancel;
	}

	public void setIndexibecancel(Boolean indexibecancel) {
		this.indexibecancel = indexibecancel;
	}
	
	
	
}
