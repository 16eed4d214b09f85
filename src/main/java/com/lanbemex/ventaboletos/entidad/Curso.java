/*
 * JPA entity for a CURSO row: a course name, an active flag, audit fields, and the list of Cliente
 * rows linked through the CLIENTE_CURSO join table. toString returns the name, so the object
 * renders as its name wherever it is turned into text.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CURSO_SEQ", sequenceName = "CURSO_SEQ", allocationSize = 1)
@Table(name = "CURSO")
public class Curso implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Integer id drawn one value at a time from CURSO_SEQ; null until persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CURSO_SEQ")
	@Basic(optional = false)
	@Column(name = "CURSO_ID")
	private Integer cursoId;
	@Column(name = "NOMCURSO")
	private String nomcurso;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * This side owns the join table, so adding to or removing from this list is what writes
	 * CLIENTE_CURSO rows of CURSO_ID and CLIENTE_ID. JPA fetches a ManyToMany lazily by default,
	 * so the list must be read while its session is still open.
	 */
	@ManyToMany
	@JoinTable(name = "CLIENTE_CURSO", joinColumns = { @JoinColumn(name = "CURSO_ID") }, inverseJoinColumns = { @JoinColumn(name = "CLIENTE_ID") })
	private List<Cliente> clienteList;

	public Integer getCursoId() {
		return cursoId;
	}

	public void setCursoId(Integer cursoId) {
		this.cursoId = cursoId;
	}

	public String getNomcurso() {
		return nomcurso;
	}

	public void setNomcurso(String nomcurso) {
		this.nomcurso = nomcurso;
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

	public List<Cliente> getClienteList() {
		return clienteList;
	}

	/**
	 * Replaces the whole list reference; the provider reconciles the join-table rows from the new
	 * list at flush time.
	 */
	public void setClienteList(List<Cliente> clienteList) {
		this.clienteList = clienteList;
	}

	@Override
	public String toString() {
		// Returns nomcurso unchanged, which is null when no name has been set.
		return this.nomcurso;
	}

}
