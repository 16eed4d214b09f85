/*
 * Maps rows of RECUPERAR_SENHA to a JPA entity with field access, with a Long key drawn from
 * RECUPERARSENHA_SEQ. The class keeps Object's equals and hashCode, so two instances are equal
 * only when they are the same object, even if they hold the same key.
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
@SequenceGenerator(name="RECUPERARSENHA_SEQ",sequenceName="RECUPERARSENHA_SEQ",allocationSize = 1)
@Table(name="RECUPERAR_SENHA")
public class RecuperarSenha implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * allocationSize 1 means each insert takes one sequence value. The key is null until the
	 * provider assigns it on persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "RECUPERARSENHA_SEQ")
	@Basic(optional = false)
	@Column(name = "RECUPERARSENHA_ID")
	private Long recuperarSenhaId;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)	
	private Date fecmodif;
	
	/**
	 * A Boolean, so it can hold null as well as true or false.
	 */
	@Column(name = "ACTIVO")	
	private Boolean activo;
	
	@Column(name = "PARAM")
	private String param;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getRecuperarSenhaId() {
		return recuperarSenhaId;
	}

	public void setRecuperarSenhaId(Long recuperarSenhaId) {
		this.recuperarSenhaId = recuperarSenhaId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
}
