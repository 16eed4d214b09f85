/*
 * Maps one row of EMPRESA_IZIPAY_CONFIG, holding a client id, secret, URL, active flag,
 * cancellation minutes and audit fields, tied one-to-one to an Empresa. Identity rests only on the
 * generated key: hashCode, equals and toString all read empresaIziPayId and nothing else, so two
 * unsaved instances with null keys compare equal.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * allocationSize of 1 means each insert draws exactly one value from the database sequence, with
 * no block of ids reserved in memory.
 */
@Entity
@SequenceGenerator(name = "EMP_IZIPAY_CONFIG_SEQ", 
	sequenceName = "EMP_IZIPAY_CONFIG_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_IZIPAY_CONFIG")
public class EmpresaIziPayConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMP_IZIPAY_CONFIG_SEQ")
	@Column(name = "EMPRESAIZIPAY_ID")
	private Integer empresaIziPayId;

	@Column(name = "CLIENT_ID")
	private String clientId;

	@Column(name = "SECRET")
	private String secret;

	@Column(name = "URL")
	private String url;

	/**
	 * Owning side of the one-to-one link; the EMPRESA_ID foreign key column lives in this table.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Read and written as a plain nullable Integer; the class applies no range check or default.
	 */
	@Column(name = "MINUTOS_CANCELA")
	private Integer minutosCancela;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With the multiplier 31 and a start of 1, a null id yields 31 and id 7 yields 38, so the
		// hash agrees with equals, which also looks only at the id.
		result = prime * result + ((empresaIziPayId == null) ? 0 : empresaIziPayId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof keeps equality symmetric, since a
		// subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		EmpresaIziPayConfig other = (EmpresaIziPayConfig) obj;
		if (empresaIziPayId == null) {
			if (other.empresaIziPayId != null)
				return false;
		} else if (!empresaIziPayId.equals(other.empresaIziPayId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// String.valueOf on a null Integer gives the text "null", so an unsaved config prints as
		// "null" rather than throwing.
		return String.valueOf(getEmpresaIziPayId());
	}

	public Integer getEmpresaIziPayId() {
		return empresaIziPayId;
	}

	public String getClientId() {
		return clientId;
	}

	public String getSecret() {
		return secret;
	}

	public String getUrl() {
		return url;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public Boolean getActivo() {
		return activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}
	
	public Integer getMinutosCancela() {
		return minutosCancela;
	}

	public void setEmpresaIziPayId(Integer empresaIziPayId) {
		this.empresaIziPayId = empresaIziPayId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	public void setMinutosCancela(Integer minutosCancela) {
		this.minutosCancela = minutosCancela;
	}
}
