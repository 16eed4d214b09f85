/*
 * JPA entity for BPE_CONT_AUTOMATICA keyed by an id the caller sets, holding for an Empresa,
 * Estado and tipoAmb a timeout counter and a dtSaida timestamp. incrementarQtde is the only
 * behavior: a caller bumps the counter on the loaded row and saves it to keep the new count.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of BPE_CONT_AUTOMATICA: the count of authorizer timeouts of a company in a state and
 * environment, and, once the limit put it in automatic contingency, the time to leave it (dtSaida).
 * The id is assigned by the caller from BPE_CONT_AUTOMATICA_SEQ.
 */
@Entity
@SequenceGenerator(name = "BPE_CONT_AUTOMATICA_SEQ", sequenceName = "BPE_CONT_AUTOMATICA_SEQ", allocationSize = 1)
@Table(name = "BPE_CONT_AUTOMATICA")
public class BPeContAutomatica implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "BPECONTAUTOMATICA_ID")
	private Integer bpecontautomaticaId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@ManyToOne
	@JoinColumn(name = "ESTADO_ID")
	private Estado estado;

	@Column(name = "TIPOAMB")
	private Integer tipoAmb;

	/**
	 * An Integer wrapper, so a fresh row starts with null rather than 0; incrementarQtde treats
	 * that null as no timeouts yet.
	 */
	@Column(name = "QTDETIMEOUT")
	private Integer qtdeTimeout;

	/**
	 * TIMESTAMP keeps both date and time; the field stays null until set.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DTSAIDA")
	private Date dtSaida;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Counts one more timeout; a new record starts from zero.
	 */
	public void incrementarQtde() {
		// Worked cases: null becomes 1 and 3 becomes 4; the change lives in memory until the
		// entity is flushed or merged, and at Integer.MAX_VALUE the int sum wraps to a negative
		// number.
		qtdeTimeout = qtdeTimeout == null ? 1 : qtdeTimeout + 1;
	}

	public Integer getBpecontautomaticaId() {
		return bpecontautomaticaId;
	}

	public void setBpecontautomaticaId(Integer bpecontautomaticaId) {
		this.bpecontautomaticaId = bpecontautomaticaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public Integer getTipoAmb() {
		return tipoAmb;
	}

	public void setTipoAmb(Integer tipoAmb) {
		this.tipoAmb = tipoAmb;
	}

	public Integer getQtdeTimeout() {
		return qtdeTimeout;
	}

	public void setQtdeTimeout(Integer qtdeTimeout) {
		this.qtdeTimeout = qtdeTimeout;
	}

	public Date getDtSaida() {
		return dtSaida;
	}

	public void setDtSaida(Date dtSaida) {
		this.dtSaida = dtSaida;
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
