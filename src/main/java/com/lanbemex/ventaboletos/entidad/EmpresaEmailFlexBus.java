/*
 * Maps each EMPRESA_EMAIL_FLEXBUS row onto a JPA entity combining the SMTP, SMTPPORTA, SMTPEMAIL
 * and SENHA columns, text and address columns, TIPOAUTORIZACAO, an Empresa link, an ACTIVO flag
 * and modification data. Accessors pass values through unchanged except getIndAutenticacao, which
 * reports a null column as true. Equality, hashing and the string form depend only on the
 * generated id.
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
 * The sequence name EMP_EMAIL_FLEXBUS_SEQ does not follow the table name, so the database must
 * hold a sequence under exactly this name. allocationSize 1 draws one value per insert.
 */
@Entity
@SequenceGenerator(name = "EMP_EMAIL_FLEXBUS_SEQ", sequenceName = "EMP_EMAIL_FLEXBUS_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_EMAIL_FLEXBUS")
public class EmpresaEmailFlexBus implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMP_EMAIL_FLEXBUS_SEQ")
	@Column(name = "EMPRESAEMAILFLEXBUS_ID")
	private Integer empresaEmailFlexBusId;

	@Column(name = "SMTP")
	private String smtp;

	@Column(name = "SENHA")
	private String senha;

	/**
	 * SMTPPORTA is a String, so any numeric use needs parsing where it is used.
	 */
	@Column(name = "SMTPPORTA")
	private String smtpPorta;
	
	@Column(name = "SMTPEMAIL")
	private String smtpEmail;

	/**
	 * EMPRESA_ID is stored in this table and no cascade is declared, so the Empresa must be saved
	 * separately.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps the time of day. This class never sets the field itself.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * The raw field can be null. Readers see it only through the getter, which applies a default.
	 */
	@Column(name = "INDAUTENTICACAO")
	private Boolean indAutenticacao;
	
	@Column(name = "TEXTOEMAIL")
	private String textoEmail;
	
	@Column(name = "ASSUNTO")
	private String assunto;
	
	@Column(name = "EMAILDE")
	private String emailDe;

	@Column(name = "EMAILCOPIAOCULTA")
	private String emailCopiaOculta;
	
	@Column(name = "TIPOAUTORIZACAO")
	private String tipoAutorizacao;

	public Integer getEmpresaEmailFlexBusId() {
		return empresaEmailFlexBusId;
	}

	public void setEmpresaEmailFlexBusId(Integer empresaEmailFlexBusId) {
		this.empresaEmailFlexBusId = empresaEmailFlexBusId;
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
		// A null field yields true, while true or false pass through unchanged. The boxed result
		// is never null, so callers can unbox it directly.
		return BooleanUtils.toBooleanDefaultIfNull(indAutenticacao, true);
	}

	public void setIndAutenticacao(Boolean indAutenticacao) {
		this.indAutenticacao = indAutenticacao;
	}

	public String getTextoEmail() {
		return textoEmail;
	}

	public void setTextoEmail(String textoEmail) {
		this.textoEmail = textoEmail;
	}

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	public String getEmailDe() {
		return emailDe;
	}

	public void setEmailDe(String emailDe) {
		this.emailDe = emailDe;
	}

	public String getEmailCopiaOculta() {
		return emailCopiaOculta;
	}

	public void setEmailCopiaOculta(String emailCopiaOculta) {
		this.emailCopiaOculta = emailCopiaOculta;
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
		// A null id hashes to 31 and id 9 to 31*1+9 = 40. The value changes when the id is
		// assigned, so add instances to hash collections after persisting.
		result = prime * result + ((empresaEmailFlexBusId == null) ? 0 : empresaEmailFlexBusId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class matching keeps equals symmetric and makes any subclass instance unequal to a
		// plain one.
		if (getClass() != obj.getClass())
			return false;
		EmpresaEmailFlexBus other = (EmpresaEmailFlexBus) obj;
		// Two null ids count as equal, so distinct unsaved entities look like duplicates in a set.
		if (empresaEmailFlexBusId == null) {
			if (other.empresaEmailFlexBusId != null)
				return false;
		} else if (!empresaEmailFlexBusId.equals(other.empresaEmailFlexBusId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Only the id is printed, as "null" before it is assigned.
		return String.valueOf(this.getEmpresaEmailFlexBusId());
	}
	
	
	
}
