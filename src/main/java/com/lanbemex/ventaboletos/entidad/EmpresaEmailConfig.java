/*
 * Maps each EMPRESA_EMAIL_CONFIG row onto a JPA entity holding the SMTP, SMTPPORTA, SMTPEMAIL and
 * SENHA columns, an Empresa link, authentication settings, an ACTIVO flag and modification data.
 * Accessors pass values through unchanged, except getIndAutenticacao, which turns a null column
 * into true. Equality, hashing and the string form depend only on the generated id.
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

import org.apache.commons.lang.BooleanUtils;

/**
 * allocationSize 1 makes each insert draw its own value from EMPRESA_EMAIL_CONFIG_SEQ, so no block
 * of ids is cached.
 */
@Entity
@SequenceGenerator(name = "EMPRESA_EMAIL_CONFIG_SEQ", sequenceName = "EMPRESA_EMAIL_CONFIG_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_EMAIL_CONFIG")
public class EmpresaEmailConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_EMAIL_CONFIG_SEQ")
	@Column(name = "EMPRESAEMAILCONFIG_ID")
	private Integer empresaEmailConfigId;

	@Column(name = "SMTP")
	private String smtp;

	@Column(name = "SENHA")
	private String senha;

	/**
	 * SMTPPORTA is held as a String. Code that needs a number has to parse it, and a non-numeric
	 * value fails only at that point.
	 */
	@Column(name = "SMTPPORTA")
	private String smtpPorta;
	
	@Column(name = "SMTPEMAIL")
	private String smtpEmail;

	/**
	 * The EMPRESA_ID foreign key is in this table. No cascade is declared, so the referenced
	 * Empresa is not saved along with this entity.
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
	 * The field holds null when the column is empty. Reads go through the getter, which supplies a
	 * default.
	 */
	@Column(name = "INDAUTENTICACAO")
	private Boolean indAutenticacao;

	@Column(name = "TIPOAUTORIZACAO")
	private String tipoAutorizacao;

	public Integer getEmpresaEmailConfigId() {
		return empresaEmailConfigId;
	}

	public void setEmpresaEmailConfigId(Integer empresaEmailConfigId) {
		this.empresaEmailConfigId = empresaEmailConfigId;
	}

	public String getSmtp() {
		return smtp;
	}

	public void setSmtp(String smtp) {
		this.smtp = smtp;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getSmtpPorta() {
		return smtpPorta;
	}

	public void setSmtpPorta(String smtpPorta) {
		this.smtpPorta = smtpPorta;
	}

	public String getSmtpEmail() {
		return smtpEmail;
	}

	public void setSmtpEmail(String smtpEmail) {
		this.smtpEmail = smtpEmail;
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

	public Boolean getIndAutenticacao() {
		// toBooleanDefaultIfNull returns true for a null field and the stored value otherwise, so
		// unset rows behave as if INDAUTENTICACAO were true. The primitive result is boxed back to
		// Boolean and is never null.
		return BooleanUtils.toBooleanDefaultIfNull(indAutenticacao, true);
	}

	public void setIndAutenticacao(Boolean indAutenticacao) {
		this.indAutenticacao = indAutenticacao;
	}

	public String getTipoAutorizacao() {
		return tipoAutorizacao;
	}

	public void setTipoAutorizacao(String tipoAutorizacao) {
		this.tipoAutorizacao = tipoAutorizacao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash: null gives 31 and id 5 gives 31*1+5 = 36. The value shifts
		// when persist assigns an id.
		result = prime
				* result
				+ ((empresaEmailConfigId == null) ? 0 : empresaEmailConfigId
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requiring the exact same class keeps equality symmetric, but it makes subclass instances
		// unequal to plain ones.
		if (getClass() != obj.getClass())
			return false;
		EmpresaEmailConfig other = (EmpresaEmailConfig) obj;
		// Two null ids count as equal, so two new unsaved configurations compare equal.
		if (empresaEmailConfigId == null) {
			if (other.empresaEmailConfigId != null)
				return false;
		} else if (!empresaEmailConfigId.equals(other.empresaEmailConfigId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Returns the id as text, or "null" before one is assigned.
		return String.valueOf(this.getEmpresaEmailConfigId());
	}

}
