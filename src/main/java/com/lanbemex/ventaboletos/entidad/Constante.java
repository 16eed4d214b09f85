/*
 * Maps a row of CONSTANTE: a named setting whose value is stored as text, together with a type
 * indicator, a user-maintenance flag, an active flag and audit fields. The id comes from
 * CONSTANTE_SEQ on insert. equals, hashCode and toString read the id field directly rather than
 * through getters, and they treat two instances as the same constant only by id.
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
@SequenceGenerator(name="CONSTANTE_SEQ", sequenceName="CONSTANTE_SEQ", allocationSize=1)
@Table(name = "CONSTANTE")
public class Constante implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CONSTANTE_SEQ")
	@Column(name = "CONSTANTE_ID")
	private Integer constanteId;
	@Column(name = "NOMBCONSTANTE")
	private String nombconstante;
	@Column(name = "DESCCONSTANTE")
	private String descconstante;
	/**
	 * This is kept as a raw String, and the mapping places no limits on its values.
	 */
	@Column(name = "INDTIPOCONSTANTE")
	private String indtipoconstante;
	/**
	 * The value is held as text whatever the constant's kind, so any numeric or date use needs
	 * parsing by the reader.
	 */
	@Column(name = "VALORCONSTANTE")
	private String valorconstante;
	/**
	 * This is a wrapper Boolean, so a NULL column reads as null rather than false.
	 */
	@Column(name = "INDMANTENIMIENTOUSUARIO")
	private Boolean indmantenimientousuario;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Constante() {
	}

	/**
	 * Sets only the id and leaves every other field null, so the object carries only the key.
	 */
	public Constante(Integer constanteId) {
		this.constanteId = constanteId;
	}

	public Integer getConstanteId() {
		return constanteId;
	}

	public void setConstanteId(Integer constanteId) {
		this.constanteId = constanteId;
	}

	public String getNombconstante() {
		return nombconstante;
	}

	public void setNombconstante(String nombconstante) {
		this.nombconstante = nombconstante;
	}

	public String getDescconstante() {
		return descconstante;
	}

	public void setDescconstante(String descconstante) {
		this.descconstante = descconstante;
	}

	public String getIndtipoconstante() {
		return indtipoconstante;
	}

	public void setIndtipoconstante(String indtipoconstante) {
		this.indtipoconstante = indtipoconstante;
	}

	public String getValorconstante() {
		return valorconstante;
	}

	public void setValorconstante(String valorconstante) {
		this.valorconstante = valorconstante;
	}

	public Boolean getIndmantenimientousuario() {
		return indmantenimientousuario;
	}

	public void setIndmantenimientousuario(Boolean indmantenimientousuario) {
		this.indmantenimientousuario = indmantenimientousuario;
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
		// The hash equals the id's int value, so id 12 gives 12; with no id it is 0.
		int hash = 0;
		hash += (constanteId != null ? constanteId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof Constante)) {
			return false;
		}
		Constante other = (Constante) object;
		// The objects are unequal when the ids differ or when only this id is null. Two instances
		// that both lack an id compare equal.
		if ((this.constanteId == null && other.constanteId != null) || (this.constanteId != null && !this.constanteId.equals(other.constanteId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Includes the package-qualified class name and the id, for example
		// ...Constante[constanteId=12]; the name, value and flags never appear.
		return "com.lanbemex.ventaboletos.entidad.Constante[constanteId=" + constanteId + "]";
	}

}
