/*
 * Maps each CLIENTE_CURSO row as its own entity, with its own sequence-generated id, an active
 * flag, a modification timestamp and a user id, linking one Cliente to one Curso.
 * Cliente.cursoList reads the same table as a plain join table and ignores these extra columns.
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
@SequenceGenerator(name = "CLIENTE_CURSO_SEQ", sequenceName = "CLIENTE_CURSO_SEQ", allocationSize = 1)
@Table(name = "CLIENTE_CURSO")
public class ClienteCurso implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1 means each new link takes exactly one CLIENTE_CURSO_SEQ value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CLIENTE_CURSO_SEQ")
	@Column(name = "CLIENTECURSO_ID")
	private Integer clientecursoId;

	/**
	 * Read by neither Cliente.getCursoList nor its join mapping, which filter on the Curso's own
	 * flag instead.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Both many-to-one sides have no cascade, so the Curso and the Cliente must already be
	 * persisted before the link is saved.
	 */
	@JoinColumn(name = "CURSO_ID", referencedColumnName = "CURSO_ID")
	@ManyToOne
	private Curso curso;

	@JoinColumn(name = "CLIENTE_ID", referencedColumnName = "CLIENTE_ID")
	@ManyToOne
	private Cliente cliente;

	public Integer getClientecursoId() {
		return clientecursoId;
	}

	public void setClientecursoId(Integer clientecursoId) {
		this.clientecursoId = clientecursoId;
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

	public Curso getCurso() {
		return curso;
	}

	public void setCurso(Curso curso) {
		this.curso = curso;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

}
