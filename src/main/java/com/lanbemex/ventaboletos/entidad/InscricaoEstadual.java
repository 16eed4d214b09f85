/*
 * Maps one state registration row of a company: the registration numbers, the CNPJ and the address
 * of the establishment. It links to the company, the state, the city, and a Parada through
 * ORIGEMIEDESCENTRALIZADA_ID. Apart from accessors, it defines equality by database id only. Every
 * link is ManyToOne, so with JPA's default eager fetching one load also reads the Empresa, Estado,
 * Ciudad and Parada rows. The flags are Boolean wrappers that are null when their columns are
 * null.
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
 * State registration (INSCRICAO_ESTADUAL) of a company in one state, with the address of the
 * establishment registered there.
 */
@Entity
@SequenceGenerator(name = "INSCRICAO_ESTADUAL_SEQ", sequenceName = "INSCRICAO_ESTADUAL_SEQ", allocationSize = 1)
@Table(name = "INSCRICAO_ESTADUAL")
public class InscricaoEstadual implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long id, one sequence value per insert from INSCRICAO_ESTADUAL_SEQ; it is null before
	 * persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "INSCRICAO_ESTADUAL_SEQ")
	@Column(name = "INSCRICAOESTADUAL_ID")
	private Long inscricaoestadualId;

	/**
	 * ManyToOne to Empresa through EMPRESA_ID; setting it to null writes a null key.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@ManyToOne
	@JoinColumn(name = "ESTADO_ID")
	private Estado estado;

	/**
	 * Both registration numbers and the CNPJ are free text, stored as set with no format or
	 * check-digit validation here.
	 */
	@Column(name = "NUMINSCRICAOESTADUAL")
	private String numInscricaoEstadual;

	@Column(name = "NUMINSCRICAOMUNICIPAL")
	private String numInscricaoMunicipal;

	@Column(name = "CNPJ")
	private String cnpj;

	@Column(name = "LOGRADOURO")
	private String logradouro;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "COMPLEMENTO")
	private String complemento;

	@Column(name = "CEP")
	private String cep;

	@Column(name = "BAIRRO")
	private String bairro;

	/**
	 * The field is named cidade but maps to CIUDAD_ID and is typed Ciudad, a separate entity,
	 * while estado is the Estado entity; bairro, cep and logradouro stay text.
	 */
	@ManyToOne
	@JoinColumn(name = "CIUDAD_ID")
	private Ciudad cidade;

	@Column(name = "EQUIVALENCIAAG")
	private String equivalenciaAG;

	/**
	 * The field isBPe has the accessors getIsBPe and setIsBPe; it is a Boolean wrapper, so a null
	 * column reads as null, and unboxing it then throws.
	 */
	@Column(name = "INDBPE")
	private Boolean isBPe;

	@Column(name = "INDFORMAPAGOOUTROSSEMCARTAO")
	private Boolean indFormaPagoOutrosSemCartao;

	/**
	 * When true, saving the registration creates its own BP-e number sequence.
	 */
	@Column(name = "INDHABILITAIEDESCENTRALIZADA")
	private Boolean indHabilitaIEDescentralizada;

	/**
	 * referencedColumnName makes the foreign key point at Parada's PARADA_ID; the JoinColumn is
	 * not marked required, so this may be null.
	 */
	@ManyToOne
	@JoinColumn(name = "ORIGEMIEDESCENTRALIZADA_ID", referencedColumnName = "PARADA_ID")
	private Parada origemIEDescentralizada;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps both date and time; nothing in the entity sets it, so callers stamp it on
	 * save.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getInscricaoestadualId() {
		return inscricaoestadualId;
	}

	public void setInscricaoestadualId(Long inscricaoestadualId) {
		this.inscricaoestadualId = inscricaoestadualId;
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

	public String getNumInscricaoEstadual() {
		return numInscricaoEstadual;
	}

	public void setNumInscricaoEstadual(String numInscricaoEstadual) {
		this.numInscricaoEstadual = numInscricaoEstadual;
	}

	public String getNumInscricaoMunicipal() {
		return numInscricaoMunicipal;
	}

	public void setNumInscricaoMunicipal(String numInscricaoMunicipal) {
		this.numInscricaoMunicipal = numInscricaoMunicipal;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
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

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public Ciudad getCidade() {
		return cidade;
	}

	public void setCidade(Ciudad cidade) {
		this.cidade = cidade;
	}

	public String getEquivalenciaAG() {
		return equivalenciaAG;
	}

	public void setEquivalenciaAG(String equivalenciaAG) {
		this.equivalenciaAG = equivalenciaAG;
	}

	public Boolean getIsBPe() {
		return isBPe;
	}

	public void setIsBPe(Boolean isBPe) {
		this.isBPe = isBPe;
	}

	public Boolean getIndFormaPagoOutrosSemCartao() {
		return indFormaPagoOutrosSemCartao;
	}

	public void setIndFormaPagoOutrosSemCartao(Boolean indFormaPagoOutrosSemCartao) {
		this.indFormaPagoOutrosSemCartao = indFormaPagoOutrosSemCartao;
	}

	public Boolean getIndHabilitaIEDescentralizada() {
		return indHabilitaIEDescentralizada;
	}

	public void setIndHabilitaIEDescentralizada(Boolean indHabilitaIEDescentralizada) {
		this.indHabilitaIEDescentralizada = indHabilitaIEDescentralizada;
	}

	public Parada getOrigemIEDescentralizada() {
		return origemIEDescentralizada;
	}

	public void setOrigemIEDescentralizada(Parada origemIEDescentralizada) {
		this.origemIEDescentralizada = origemIEDescentralizada;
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

	/**
	 * The hash is the id's hash, or 0 without an id; for id 42L, Long's hash is 42, consistent
	 * with equals comparing ids only.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (inscricaoestadualId != null ? inscricaoestadualId.hashCode() : 0);
		return hash;
	}

	/**
	 * instanceof rules out null and other types; after that only ids are compared, so two loads of
	 * id 42 with different addresses are equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof InscricaoEstadual)) {
			return false;
		}
		InscricaoEstadual other = (InscricaoEstadual) object;
		if ((this.inscricaoestadualId == null && other.inscricaoestadualId != null) || (this.inscricaoestadualId != null && !this.inscricaoestadualId.equals(other.inscricaoestadualId))) {
			return false;
		}
		return true;
	}
}
