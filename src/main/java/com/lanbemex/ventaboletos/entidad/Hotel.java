/*
 * Maps one HOTEL row: a name, an address split into CEP, street, number, complement, district,
 * city and state text, a phone, and the ACTIVO, FECMODIF and USUARIO_ID audit fields. It carries
 * only accessors and a toString, and the persistence provider reads and writes it. equals and
 * hashCode are not overridden, so two instances are equal only when they are the same object; JPA
 * gives one object per row only within a single persistence context.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPA entity for HOTEL: the hotels where a package's passenger can be picked up. The phone is
 * stored as digits only.
 */
@Entity
@SequenceGenerator(name = "HOTEL_SEQ", sequenceName = "HOTEL_SEQ", allocationSize = 1)
@Table(name = "HOTEL")
public class Hotel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer id taken one value per insert from HOTEL_SEQ; it is null until persist, so the id
	 * cannot tell unsaved hotels apart.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "HOTEL_SEQ")
	@Basic(optional = false)
	@Column(name = "HOTEL_ID")
	private Integer hotelId;

	@Column(name = "DESCHOTEL")
	private String deschotel;

	/**
	 * CEP, number and state are strings, so leading zeros and letters survive, and nothing here
	 * checks their format.
	 */
	@Column(name = "CEP")
	private String cep;

	@Column(name = "ENDERECO")
	private String endereco;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "COMPLEMENTO")
	private String complemento;

	@Column(name = "BAIRRO")
	private String bairro;

	@Column(name = "CIDADE")
	private String cidade;

	@Column(name = "ESTADO")
	private String estado;

	/**
	 * Stored exactly as set; this class strips no formatting, so any normalising must happen
	 * before setDesctelefone is called.
	 */
	@Column(name = "DESCTELEFONE")
	private String desctelefone;

	/**
	 * Boolean wrapper: a null column gives null, which throws if unboxed.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getHotelId() {
		return hotelId;
	}

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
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

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getDesctelefone() {
		return desctelefone;
	}

	public void setDesctelefone(String desctelefone) {
		this.desctelefone = desctelefone;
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
	 * The name, as the hotel combobox of the pickup price screen shows it.
	 */
	@Override
	public String toString() {
		// Returns the name as is, so a hotel without one shows as null.
		return deschotel;
	}

}
