/*
 * Maps one configurable report entry per row, tied to one company through EMPRESA_ID; only
 * accessors exist, and the persistence provider does all reading and writing. ACTIVO, FECMODIF and
 * USUARIO_ID are not maintained by the entity, so whoever saves a change must set them.
 */
package com.lanbemex.ventaboletos.entidad;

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

/**
 * Maps one row of FISCAL_RELGERENCIAL_EMPRESA, a management report a company registers in its
 * fiscal printers, by tiporelgerencial code and printed description; ids come from
 * FISCAL_RELGERENCIAL_EMP_SEQ.
 */
@Entity
@SequenceGenerator(name = "FISCAL_RELGERENCIAL_EMP_SEQ", sequenceName = "FISCAL_RELGERENCIAL_EMP_SEQ", allocationSize = 1)
@Table(name = "FISCAL_RELGERENCIAL_EMPRESA")
public class FiscalRelgerencialEmpresa {

	/**
	 * allocationSize 1 means one sequence call per insert; the id stays null until persist.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "FISCALRELGERENCIAL_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_RELGERENCIAL_EMP_SEQ")
	private Long fiscalrelgerencialId;

	@Column(name = "TIPORELGERENCIAL")
	private String tiporelgerencial;

	@Column(name = "DESCRICAO")
	private String descricao;

	/**
	 * A JPA ManyToOne is eagerly fetched by default, so loading a row also loads its Empresa, and
	 * a null empresa writes a null EMPRESA_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Boolean wrapper: it is null when the column is null, so unboxing it in a condition then
	 * throws NullPointerException.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getFiscalrelgerencialId() {
		return fiscalrelgerencialId;
	}

	public void setFiscalrelgerencialId(Long fiscalrelgerencialId) {
		this.fiscalrelgerencialId = fiscalrelgerencialId;
	}

	public String getTiporelgerencial() {
		return tiporelgerencial;
	}

	public void setTiporelgerencial(String tiporelgerencial) {
		this.tiporelgerencial = tiporelgerencial;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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
