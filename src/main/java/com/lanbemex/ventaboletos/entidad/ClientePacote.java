/*
 * Holds a package-sale customer: legal name, CPF or CNPJ, person type, e-mail, phone, fax, and a
 * postal address whose country, state and city are free text. The class has no relations, active
 * flag or audit fields. Identity is the sequence-generated id, which hashCode, equals and toString
 * all read.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Customer (person or company) named on a package sale, with contact and address data. The
 * CPF/CNPJ is stored with digits only.
 */
@Entity
@Table(name = "CLIENTE_PACOTE")
@SequenceGenerator(name = "CLIENTE_PACOTE_SEQ", sequenceName = "CLIENTE_PACOTE_SEQ", allocationSize = 1)
public class ClientePacote implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from CLIENTE_PACOTE_SEQ with allocation size 1, so each new row takes the next
	 * sequence value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CLIENTE_PACOTE_SEQ")
	@Basic(optional = false)
	@Column(name = "CLIENTEPACOTE_ID")
	private Long clientepacoteId;

	@Column(name = "RAZAO_SOCIAL")
	private String razaoSocial;

	/**
	 * The setter stores the text as given; keeping only the digits is left to the code that fills
	 * it.
	 */
	@Column(name = "CPF_CNPJ")
	private String cpfCnpj;

	/**
	 * Free text with no enum or check in this class, so the callers decide its allowed values.
	 */
	@Column(name = "TIPO_PESSOA")
	private String tipoPessoa;

	@Column(name = "DESCEMAIL")
	private String descemail;

	@Column(name = "DESCTELEFONE")
	private String desctelefone;

	@Column(name = "DESCFAX")
	private String descfax;

	@Column(name = "CEP")
	private String cep;

	@Column(name = "ENDERECO")
	private String endereco;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "COMPLEMENTO")
	private String complemento;

	/**
	 * Country, state and city are plain strings, not links to other tables, so nothing here checks
	 * them against stored places.
	 */
	@Column(name = "PAIS")
	private String pais;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "CIDADE")
	private String cidade;

	@Column(name = "BAIRRO")
	private String bairro;

	public Long getClientepacoteId() {
		return clientepacoteId;
	}

	public void setClientepacoteId(Long clientepacoteId) {
		this.clientepacoteId = clientepacoteId;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(String tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getDescemail() {
		return descemail;
	}

	public void setDescemail(String descemail) {
		this.descemail = descemail;
	}

	public String getDesctelefone() {
		return desctelefone;
	}

	public void setDesctelefone(String desctelefone) {
		this.desctelefone = desctelefone;
	}

	public String getDescfax() {
		return descfax;
	}

	public void setDescfax(String descfax) {
		this.descfax = descfax;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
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

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A Long id of 15 hashes to 15; a null id gives 0.
		hash += (clientepacoteId != null ? clientepacoteId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// instanceof turns null into false and lets subclasses compare by id.
		if (!(object instanceof ClientePacote)) {
			return false;
		}
		ClientePacote other = (ClientePacote) object;
		// Returns false when exactly one id is null, or when both are set and differ: id 15
		// against 16 is false, and 15 against 15 is true.
		if ((this.clientepacoteId == null && other.clientepacoteId != null)
				|| (this.clientepacoteId != null && !this.clientepacoteId.equals(other.clientepacoteId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Id 15 prints as ...ClientePacote[clientepacoteId=15]; an unsaved customer prints
		// clientepacoteId=null.
		return "com.lanbemex.ventaboletos.entidad.ClientePacote[clientepacoteId=" + clientepacoteId + "]";
	}
}
