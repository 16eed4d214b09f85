/*
 * JPA entity for one EMPRESA_ASISTVIAJE_CONFIG row: a key-value pair (CHAVE, VALOR) tied to one
 * company through EMPRESA_ID, with an active flag, modification time and user id. The id comes
 * from a one-step sequence. The class defines no equals or hashCode, so instances compare by
 * reference.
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

/**
 * One setting (key and value) of a company's travel assistance service: url, grantType,
 * clientId, clientSecret, usuario, senha.
 */
@Entity
@SequenceGenerator(name = "EMP_ASISTVIAJE_CONFIG_SEQ", sequenceName = "EMP_ASISTVIAJE_CONFIG_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_ASISTVIAJE_CONFIG")
public class EmpresaAsistenciaDeViajeConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key drawn from EMP_ASISTVIAJE_CONFIG_SEQ when the row is persisted; it is null until
	 * then.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMP_ASISTVIAJE_CONFIG_SEQ")
	@Column(name = "EMPRESAASISTVIAJECONFIG_ID")
	private Integer empresaAsistenciaDeViajeConfigId;

	/**
	 * Many settings can point at the same company. The join column EMPRESA_ID holds that company's
	 * key.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Setting name. Nothing in this class limits which names are used or keeps them unique per
	 * company.
	 */
	@Column(name = "CHAVE")
	private String chave;

	/**
	 * Setting value, held as plain text whatever it means, so callers convert numbers or flags
	 * themselves.
	 */
	@Column(name = "VALOR")
	private String valor;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * Plain user id column rather than an association, so no user object is loaded with the row.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getEmpresaAsistenciaDeViajeConfigId() {
		return empresaAsistenciaDeViajeConfigId;
	}

	public void setEmpresaAsistenciaDeViajeConfigId(Integer empresaAsistenciaDeViajeConfigId) {
		this.empresaAsistenciaDeViajeConfigId = empresaAsistenciaDeViajeConfigId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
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
