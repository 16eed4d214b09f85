/*
 * Maps one row of GRUPO_CATEGORIA as a JPA entity with a description, a Boolean active flag, a
 * modification timestamp and a user id, keyed by a sequence-generated id. Equality and hashing use
 * the id alone, and toString returns only the description.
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

/**
 * The class declares no constructor, so the provider and callers use the implicit no-arg one.
 * Unlike the pricing entities, it does not implement Cloneable.
 */
@Entity
@SequenceGenerator(name = "GRUPO_CATEGORIA_SEQ", sequenceName = "GRUPO_CATEGORIA_SEQ",allocationSize = 1)
@Table(name = "GRUPO_CATEGORIA")
public class GrupoCategoria implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "GRUPO_CATEGORIA_SEQ")
	@Column(name = "GRUPOCATEGORIA_ID")
	private Integer grupoCategoriaId;
	
	@Column(name = "DESCGRUPO")
	private String descGrupo;
	
	/**
	 * activo is a Boolean here, where the pricing entities use an Integer, so it can be null, true
	 * or false.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is 0 while the id is null and the id's hash after that.
		hash += (grupoCategoriaId != null ? grupoCategoriaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof GrupoCategoria)) {
			return false;
		}
		GrupoCategoria other = (GrupoCategoria) object;
		// Only the ids are compared. Two groups with null ids compare equal, and two groups with
		// the same id are equal even if their descriptions differ.
		if ((this.grupoCategoriaId == null && other.grupoCategoriaId != null)
				|| (this.grupoCategoriaId != null && !this.grupoCategoriaId
						.equals(other.grupoCategoriaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// This returns descGrupo unchanged, so toString returns null when no description has been
		// set.
		return getDescGrupo();
	}

	public Integer getGrupoCategoriaId() {
		return grupoCategoriaId;
	}

	public void setGrupoCategoriaId(Integer grupoCategoriaId) {
		this.grupoCategoriaId = grupoCategoriaId;
	}

	public String getDescGrupo() {
		return descGrupo;
	}

	public void setDescGrupo(String descGrupo) {
		this.descGrupo = descGrupo;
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

	
}
