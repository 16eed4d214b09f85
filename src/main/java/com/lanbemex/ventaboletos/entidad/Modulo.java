/*
 * Maps a row of MODULO with a description, an active flag and the time and user of the last
 * change, all mapped through the annotated fields. Equality and hash use only moduloId, and the
 * text form is the description.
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
 * Module (MODULO) a route belongs to.
 */
@Entity
@SequenceGenerator(name = "MODULO_SEQ", sequenceName = "MODULO_SEQ", allocationSize = 1)
@Table(name = "MODULO")
public class Modulo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted. MODULO_SEQ then supplies it, taking one sequence value per insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "MODULO_SEQ")
	@Column(name = "MODULO_ID")
	private Integer moduloId;

	@Column(name = "DESCRICAO")
	private String descricao;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Modulo() {
	}

	public Integer getModuloId() {
		return moduloId;
	}

	public void setModuloId(Integer moduloId) {
		this.moduloId = moduloId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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
		int hash = 0;
		// Integer hashes to its own value, so id 5 gives 5 and an unsaved module gives 0.
		hash += (moduloId != null ? moduloId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Modulo)) {
			return false;
		}
		Modulo other = (Modulo) object;
		// Two modules with the same non-null id are equal even as different instances, for example
		// one loaded from the database and one built with setModuloId(5).
		if ((this.moduloId == null && other.moduloId != null) || (this.moduloId != null && !this.moduloId.equals(other.moduloId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns the description unchanged, so a module without one gives null rather than text.
		return getDescricao();
	}
}

