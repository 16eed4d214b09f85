/*
 * Stores a company's corporate client with a name, a numeric identification, a city, contact and
 * address fields, an active flag and audit data. The company is held both as an entity and as a
 * read-only Integer column. setEmpresa writes both, so code that filters on the id sees the new
 * company at once. Identity is the sequence-generated id: hash and equality read only the id, and
 * toString returns the name for display.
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
import javax.persistence.Transient;

/**
 * Corporate client: a company's customer that holds contracts and vouchers (CONTRATO_CORPORATIVO
 * and VOUCHER point at it by CLIENTECORPORATIVO_ID). The company is mapped twice: as the entity
 * the edit window sets and as the plain id the search filters on.
 */
@Entity
@SequenceGenerator(name = "CLIENTE_CORPORATIVO_SEQ", sequenceName = "CLIENTE_CORPORATIVO_SEQ", allocationSize = 1)
@Table(name = "CLIENTE_CORPORATIVO")
public class ClienteCorporativo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses GenerationType.SEQUENCE directly, so the id always comes from CLIENTE_CORPORATIVO_SEQ,
	 * one value per insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CLIENTE_CORPORATIVO_SEQ")
	@Column(name = "CLIENTECORPORATIVO_ID")
	private Long clienteCorporativoId;

	@Column(name = "NOMECLIENTECORP")
	private String nomeClienteCorp;

	/**
	 * Held as a Long, so leading zeros of a document number are not kept: 0123 is held as 123.
	 */
	@Column(name = "IDENTIFICACAO")
	private Long identificacao;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Never written on insert or update. The stored EMPRESA_ID comes only from empresa, and this
	 * field just mirrors it.
	 */
	@Column(name = "EMPRESA_ID", insertable = false, updatable = false)
	private Integer empresaId;

	@ManyToOne
	@JoinColumn(name = "CIUDAD_ID")
	private Ciudad ciudad;

	/**
	 * The DATE temporal type keeps only the day, so the time part is dropped on save; fecModif
	 * keeps the full timestamp.
	 */
	@Column(name = "DATACRIACAO")
	@Temporal(TemporalType.DATE)
	private Date dataCriacao;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "TELEFONE")
	private String telefone;

	@Column(name = "LOGRADOURO")
	private String logradouro;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "COMPLEMENTO")
	private String complemento;

	@Column(name = "BAIRRO")
	private String bairro;

	@Column(name = "CEP")
	private String cep;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/** Company name shown in the search list, filled there from the company id. */
	@Transient
	private String nombEmpresa;

	public ClienteCorporativo() {
	}

	public Long getClienteCorporativoId() {
		return clienteCorporativoId;
	}

	public void setClienteCorporativoId(Long clienteCorporativoId) {
		this.clienteCorporativoId = clienteCorporativoId;
	}

	public String getNomeClienteCorp() {
		return nomeClienteCorp;
	}

	public void setNomeClienteCorp(String nomeClienteCorp) {
		this.nomeClienteCorp = nomeClienteCorp;
	}

	public Long getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(Long identificacao) {
		this.identificacao = identificacao;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	/** Also keeps the plain company id in step, so the search sees it before a reload. */
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
		// A null company gives a null id; an Empresa with id 3 sets empresaId to 3 without
		// touching the database.
		this.empresaId = empresa == null ? null : empresa.getEmpresaId();
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public Ciudad getCiudad() {
		return ciudad;
	}

	public void setCiudad(Ciudad ciudad) {
		this.ciudad = ciudad;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	@Override
	public int hashCode() {
		// Long.hashCode folds the high and low 32 bits. For id 42 the hash is 42, and an unsaved
		// client hashes to 0.
		return clienteCorporativoId == null ? 0 : clienteCorporativoId.hashCode();
	}

	/** Two clients are the same when they have the same id; unsaved ones only equal themselves. */
	@Override
	public boolean equals(Object object) {
		// The same-reference check comes first, so an unsaved client still equals itself despite
		// the null-id rule below.
		if (this == object) {
			return true;
		}
		if (!(object instanceof ClienteCorporativo)) {
			return false;
		}
		ClienteCorporativo other = (ClienteCorporativo) object;
		// Reads the other client's id through the getter rather than the field, so a subclass that
		// overrides the getter still reports its id.
		return clienteCorporativoId != null && clienteCorporativoId.equals(other.getClienteCorporativoId());
	}

	/** The name, as the client combos list it. */
	@Override
	public String toString() {
		// Returns null when no name is set.
		return nomeClienteCorp;
	}
}
