/*
 * JPA entity for ENDERECO_APANHE: one address tied to a package sale (VendaPacote), with hotel
 * name, postal code, street, number, complement, city, district and reference. The place kind is
 * kept in an integer column that is reached only through the enum accessors, which convert in both
 * directions. The entity can be cloned shallowly. Equality and hash depend only on the generated
 * id.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;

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
 * Pickup address of a package sale. The kind of place is stored in LOCAL as the code of
 * LocalEnderecoApanhe.
 */
@Entity
@Table(name = "ENDERECO_APANHE")
@SequenceGenerator(name = "ENDERECO_APANHE_SEQ", sequenceName = "ENDERECO_APANHE_SEQ", allocationSize = 1)
public class EnderecoApanhe implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long key drawn from ENDERECO_APANHE_SEQ. It stays null until the row is persisted, and that
	 * null case decides the equals and hashCode results below.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ENDERECO_APANHE_SEQ")
	@Basic(optional = false)
	@Column(name = "ENDERECOAPANHE_ID")
	private Long enderecoapanheId;

	/**
	 * Many addresses can belong to one package sale. The VENDAPACOTE_ID foreign key is written
	 * from this reference.
	 */
	@ManyToOne
	@JoinColumn(name = "VENDAPACOTE_ID")
	private VendaPacote vendaPacote;

	/**
	 * Raw code of the enum. It has no plain getter or setter, so it is read and written only
	 * through the LocalEnderecoApanhe methods.
	 */
	@Column(name = "LOCAL")
	private Integer local;

	@Column(name = "DESCHOTEL")
	private String deschotel;

	/**
	 * Postal code kept as text, so leading zeros and any separator are kept.
	 */
	@Column(name = "CEP")
	private String cep;

	@Column(name = "ENDERECO")
	private String endereco;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "COMPLEMENTO")
	private String complemento;

	@Column(name = "CIDADE")
	private String cidade;

	@Column(name = "BAIRRO")
	private String bairro;

	@Column(name = "REFERENCIA")
	private String referencia;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getEnderecoapanheId() {
		return enderecoapanheId;
	}

	public void setEnderecoapanheId(Long enderecoapanheId) {
		this.enderecoapanheId = enderecoapanheId;
	}

	public VendaPacote getVendaPacote() {
		return vendaPacote;
	}

	public void setVendaPacote(VendaPacote vendaPacote) {
		this.vendaPacote = vendaPacote;
	}

	/**
	 * The code in LOCAL read as the enum; an unknown or empty code gives null.
	 */
	public LocalEnderecoApanhe getLocalEnderecoApanhe() {
		return LocalEnderecoApanhe.getLocalEnderecoApanhe(local);
	}

	/**
	 * Stores the enum's getValor code, or null when given null, so clearing the place also clears
	 * the column.
	 */
	public void setLocalEnderecoApanhe(LocalEnderecoApanhe localEnderecoApanhe) {
		this.local = localEnderecoApanhe == null ? null : localEnderecoApanhe.getValor();
	}

	public String getDeschotel() {
		return deschotel;
	}

	public void setDeschotel(String deschotel) {
		this.deschotel = deschotel;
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

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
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
	 * Shallow copy: the copy shares the package sale with the original.
	 */
	@Override
	public EnderecoApanhe clone() throws CloneNotSupportedException {
		// Object.clone copies every field, so the copy keeps the same id and therefore equals the
		// original. Because the class implements Cloneable, super.clone does not throw here.
		return (EnderecoApanhe) super.clone();
	}

	@Override
	public int hashCode() {
		// Starting from 0 and adding the id's hash gives the id's hash, or 0 for an unsaved
		// address. This matches equals, which also reads only the id.
		int hash = 0;
		hash += (enderecoapanheId != null ? enderecoapanheId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// A null argument or another type fails the instanceof test and gives false.
		if (!(object instanceof EnderecoApanhe)) {
			return false;
		}
		EnderecoApanhe other = (EnderecoApanhe) object;
		// The result is false when only this id is null or when this id differs from the other.
		// When both ids are null the instances count as equal, and hashCode gives 0 for both.
		if ((this.enderecoapanheId == null && other.enderecoapanheId != null)
				|| (this.enderecoapanheId != null && !this.enderecoapanheId.equals(other.enderecoapanheId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints the class name and the id only. For example, id 5 gives
		// "...EnderecoApanhe[enderecoapanheId=5]", and an unsaved row shows id=null.
		return "com.lanbemex.ventaboletos.entidad.EnderecoApanhe[enderecoapanheId=" + enderecoapanheId + "]";
	}
}
