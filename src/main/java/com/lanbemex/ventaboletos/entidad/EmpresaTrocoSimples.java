/*
 * JPA entity for EMPRESA_TROCO_SIMPLES rows: a link to a company, its CNPJ, legal and trade names,
 * phone and address, a suggested change amount, a company token, and the active, modification time
 * and user columns. Unlike the sibling entities here, the last-modifying user is a many-to-one
 * Usuario association instead of a plain integer id. No equals or hashCode is defined, so
 * instances compare by reference.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * JPA entity holding one company's change-rounding (troco simples) settings, mapped to
 * EMPRESA_TROCO_SIMPLES; a company has at most one active row.
 */
@Entity
@SequenceGenerator(name = "EMPRESA_TROCO_SIMPLES_SEQ", sequenceName = "EMPRESA_TROCO_SIMPLES_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_TROCO_SIMPLES")
public class EmpresaTrocoSimples implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long key drawn from EMPRESA_TROCO_SIMPLES_SEQ when the row is persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_TROCO_SIMPLES_SEQ")
	@Column(name = "EMPRESATROCOSIMPLES_ID")
	private Long empresaTrocoSimplesId;

	/**
	 * Many rows may reference one company through EMPRESA_ID. The mapping itself does not limit
	 * how many.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * CNPJ held as text, so any formatting characters or leading zeros stay exactly as they were
	 * set.
	 */
	@Column(name = "CNPJ")
	private String cnpj;

	@Column(name = "RAZAOSOCIAL")
	private String razaoSocial;

	@Column(name = "NOMEFANTASIA")
	private String nomeFantasia;

	@Column(name = "TELEFONE")
	private String telefone;

	@Column(name = "ENDERECO")
	private String endereco;

	/**
	 * BigDecimal keeps the amount as an exact decimal; it is null when the column is empty.
	 */
	@Column(name = "VALORSUGERIRTROCO")
	private BigDecimal valorSugerirTroco;

	/**
	 * Token held as a plain String column and returned unchanged by its getter.
	 */
	@Column(name = "TOKENEMPRESA")
	private String tokenEmpresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * Association to a Usuario through USUARIO_ID, so reading the row gives a user object, not
	 * just the number.
	 */
	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	public Long getEmpresaTrocoSimplesId() {
		return empresaTrocoSimplesId;
	}

	public void setEmpresaTrocoSimplesId(Long empresaTrocoSimplesId) {
		this.empresaTrocoSimplesId = empresaTrocoSimplesId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public BigDecimal getValorSugerirTroco() {
		return valorSugerirTroco;
	}

	public void setValorSugerirTroco(BigDecimal valorSugerirTroco) {
		this.valorSugerirTroco = valorSugerirTroco;
	}

	public String getTokenEmpresa() {
		return tokenEmpresa;
	}

	public void setTokenEmpresa(String tokenEmpresa) {
		this.tokenEmpresa = tokenEmpresa;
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
