/*
 * Maps each EMPRESA_EMAIL_ECOMERCE row onto a JPA entity. One record holds the SMTP, SMTPPORTA,
 * SMTPEMAIL and SENHA columns, text and address columns, TIPOOPERACAO, authentication settings, an
 * ANEXO1 string, an Empresa link, an ACTIVO flag and modification data. Every accessor passes its
 * field through unchanged, so null columns reach callers as null, and that includes
 * INDAUTENTICACAO. Equality, hashing and the string form depend only on the generated id.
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
 * allocationSize 1 makes each insert take one fresh value from EMPRESA_EMAIL_ECOMERCE_SEQ, with no
 * block reserved in memory.
 */
@Entity
@SequenceGenerator(name = "EMPRESA_EMAIL_ECOMERCE_SEQ", sequenceName = "EMPRESA_EMAIL_ECOMERCE_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_EMAIL_ECOMERCE")
public class EmpresaEmailEComerce implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_EMAIL_ECOMERCE_SEQ")
	@Column(name = "EMPRESAEMAILECOMERCE_ID")
	private Integer empresaEmailEComerceId;

	/**
	 * This table carries EMPRESA_ID, so this side owns the link. With no cascade, persisting this
	 * entity does not persist the Empresa.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "SMTP")
	private String smtp;

	@Column(name = "SENHA")
	private String senha;

	/**
	 * SMTPPORTA is kept as a String. Anything that needs a numeric port must parse it and handle
	 * text that is not a number.
	 */
	@Column(name = "SMTPPORTA")
	private String smtpPorta;

	@Column(name = "SMTPEMAIL")
	private String smtpEmail;

	@Column(name = "TEXTOEMAIL")
	private String textoEmail;

	@Column(name = "TEXTOCUPOMEMBARQUE")
	private String textoCupomEmbarque;

	@Column(name = "ASSUNTO")
	private String assunto;

	@Column(name = "EMAILDE")
	private String emailDe;

	@Column(name = "EMAILCOPIAOCULTA")
	private String emailCopiaOculta;
	
	/**
	 * TIPOOPERACAO is a plain String with no enum mapping, so any value is accepted and stored as
	 * is.
	 */
	@Column(name = "TIPOOPERACAO")
	private String tipoOperacao;
	
	@Column(name = "TIPOAUTORIZACAO")
	private String tipoAutorizacao;
	
	/**
	 * The getter returns this field raw, so callers must treat null as a third state. Unboxing it
	 * to boolean on a row where the column is null throws NullPointerException.
	 */
	@Column(name = "INDAUTENTICACAO")
	private Boolean indAutenticacao;
	
	@Column(name = "ANEXO1")
	private String anexo1;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both date and time. The field changes only through its setter and is never
	 * filled automatically here.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getEmpresaEmailEComerceId() {
		return empresaEmailEComerceId;
	}

	public void setEmpresaEmailEComerceId(Integer empresaEmailEComerceId) {
		this.empresaEmailEComerceId = empresaEmailEComerceId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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

	public String getTextoEmail() {
		return textoEmail;
	}

	public void setTextoEmail(String textoEmail) {
		this.textoEmail = textoEmail;
	}

	public String getTextoCupomEmbarque() {
		return textoCupomEmbarque;
	}

	public void setTextoCupomEmbarque(String textoCupomEmbarque) {
		this.textoCupomEmbarque = textoCupomEmbarque;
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
	
	public String getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(String TipoOperacao) {
		this.tipoOperacao = TipoOperacao;
	}
	
	public String getTipoAutorizacao() {
		return tipoAutorizacao;
	}

	public void setTipoAutorizacao(String tipoAutorizacao) {
		this.tipoAutorizacao = tipoAutorizacao;
	}

	public Boolean getIndAutenticacao() {
		return indAutenticacao;
	}

	public void setIndAutenticacao(Boolean indAutenticacao) {
		this.indAutenticacao = indAutenticacao;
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
	
	public String getAnexo1() {
		return anexo1;
	}

	public void setAnexo1(String anexo1) {
		this.anexo1 = anexo1;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash: a null id gives 31 and id 3 gives 31*1+3 = 34. The hash
		// changes when persist assigns the id.
		result = prime
				* result
				+ ((empresaEmailEComerceId == null) ? 0
						: empresaEmailEComerceId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact-class test means subclass instances never equal instances of this class,
		// whatever their ids.
		if (getClass() != obj.getClass())
			return false;
		EmpresaEmailEComerce other = (EmpresaEmailEComerce) obj;
		// When both ids are null the instances are equal, so two unsaved records cannot be told
		// apart by sets and maps.
		if (empresaEmailEComerceId == null) {
			if (other.empresaEmailEComerceId != null)
				return false;
		} else if (!empresaEmailEComerceId
				.equals(other.empresaEmailEComerceId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints the id alone, or "null" before assignment, so the output shows no other column.
		return String.valueOf(this.getEmpresaEmailEComerceId());
	}

}
