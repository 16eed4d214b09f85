/*
 * Maps a CONVENIO_USUARIO row that links a Convenio to a Usuario, with an active flag, a
 * modification timestamp and a separate numeric usuarioId. Ids come from CONVENIO_USUARIO_SEQ one
 * at a time on insert. Equality and hashing rest on that id plus the linked Usuario.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
@SequenceGenerator(name = "CONVENIO_USUARIO_SEQ",
	sequenceName = "CONVENIO_USUARIO_SEQ",
	allocationSize = 1)
@Table(name = "CONVENIO_USUARIO")
public class ConvenioUsuario implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy = GenerationType.AUTO, 
	generator = "CONVENIO_USUARIO_SEQ")
	@Column(name = "CONVENIOUSUARIO_ID")
	private Integer convenioUsuarioId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	/**
	 * Maps the USUARIO_ID column as a raw number, independent of the usuario relation below, so
	 * the two can refer to different users.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
	@ManyToOne
	private Convenio convenio;
	/**
	 * Joins this table's USUARIOCONVENIO_ID column against Usuario's USUARIO_ID, not against this
	 * table's own USUARIO_ID column.
	 */
	@JoinColumn(name = "USUARIOCONVENIO_ID", referencedColumnName = "USUARIO_ID")
	@ManyToOne
	private Usuario usuario;

	public ConvenioUsuario() {
	}

	public Integer getConvenioUsuarioId() {
		return convenioUsuarioId;
	}

	public void setConvenioUsuarioId(Integer convenioUsuarioId) {
		this.convenioUsuarioId = convenioUsuarioId;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * Uses only the id and the Usuario, matching equals. The id is null before persist, so the
	 * hash of a new instance changes once the sequence value is set.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(convenioUsuarioId, usuario);
	}

	/**
	 * Two unsaved links for the same Usuario are equal whatever their Convenio; saved ones need
	 * equal ids as well.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioUsuario other = (ConvenioUsuario) obj;
		return Objects.equals(convenioUsuarioId, other.convenioUsuarioId) && Objects.equals(usuario, other.usuario);
	}

	/**
	 * Shows only the key, so an unsaved instance prints null.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ConvenioUsuario[convenioUsuarioId="
				+ convenioUsuarioId + "]";
	}

}
