/*
 * Maps one row of ticket-receipt settings to JPA. Each instance carries an owning company, two
 * plain-string selectors (integration type and receipt copy), the service connection values, the
 * message template name and language, and the usual active flag, change time and user. The class
 * has only getters and setters and defines no equals or hashCode, so two instances are equal only
 * when they are the same object. A detached copy and a freshly loaded instance of the same row are
 * therefore not equal.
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
 * JPA entity holding one company's ticket-receipt integration settings (the sending service's
 * address, key, sender and template), mapped to CONF_COMPROVANTE_PASSAGEM; a company has at most
 * one active row per integration type and receipt copy.
 */
@Entity
@SequenceGenerator(name = "CONF_COMPROVANTE_PASSAGEM_SEQ", sequenceName = "CONF_COMPROVANTE_PASSAGEM_SEQ", allocationSize = 1)
@Table(name = "CONF_COMPROVANTE_PASSAGEM")
public class ConfComprovantePassagem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from CONF_COMPROVANTE_PASSAGEM_SEQ on persist; allocationSize 1 makes each insert
	 * take the next sequence value instead of a block of values kept in memory.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_COMPROVANTE_PASSAGEM_SEQ")
	@Column(name = "CONFCOMPROVANTEPASSAGEM_ID")
	private Long confComprovantePassagemId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Stored as free text, as is VIACOMPROVANTE; nothing in this class limits their values, so
	 * lookups by these columns match only on the exact stored text.
	 */
	@Column(name = "TIPOINTEGRACAO")
	private String tipoIntegracao;

	@Column(name = "VIACOMPROVANTE")
	private String viaComprovante;

	@Column(name = "URL")
	private String url;

	@Column(name = "APIKEY")
	private String apiKey;

	@Column(name = "REMETENTE")
	private String remetente;

	@Column(name = "NOMETEMPLATE")
	private String nomeTemplate;

	@Column(name = "IDIOMATEMPLATE")
	private String idiomaTemplate;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both date and time of the last change, not just the day.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * Here the user is a full association, unlike the entities that keep a bare USUARIO_ID number.
	 * As a JPA many-to-one it is fetched eagerly by default, so loading a setting also loads its
	 * user.
	 */
	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	public Long getConfComprovantePassagemId() {
		return confComprovantePassagemId;
	}

	public void setConfComprovantePassagemId(Long confComprovantePassagemId) {
		this.confComprovantePassagemId = confComprovantePassagemId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getTipoIntegracao() {
		return tipoIntegracao;
	}

	public void setTipoIntegracao(String tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	public String getViaComprovante() {
		return viaComprovante;
	}

	public void setViaComprovante(String viaComprovante) {
		this.viaComprovante = viaComprovante;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getRemetente() {
		return remetente;
	}

	public void setRemetente(String remetente) {
		this.remetente = remetente;
	}

	public String getNomeTemplate() {
		return nomeTemplate;
	}

	public void setNomeTemplate(String nomeTemplate) {
		this.nomeTemplate = nomeTemplate;
	}

	public String getIdiomaTemplate() {
		return idiomaTemplate;
	}

	public void setIdiomaTemplate(String idiomaTemplate) {
		this.idiomaTemplate = idiomaTemplate;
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

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}
