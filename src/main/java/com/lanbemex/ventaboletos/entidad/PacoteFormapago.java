/*
 * Maps PACOTE_FORMAPAGO rows, each pairing a VendaPacote with a FormaPago and a BigDecimal valor.
 * The id comes from a database sequence, one value per insert because allocationSize is 1.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the PACOTE_FORMAPAGO database table.
 * 
 */
@Entity
@SequenceGenerator(name = "PACOTE_FORMAPAGO_SEQ", sequenceName = "PACOTE_FORMAPAGO_SEQ", allocationSize = 1)
@Table(name = "PACOTE_FORMAPAGO")
public class PacoteFormapago implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The SEQUENCE strategy is named explicitly, so ids come from PACOTE_FORMAPAGO_SEQ rather than
	 * from a strategy the provider picks.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "PACOTE_FORMAPAGO_SEQ")
	@Column(name = "PACOTEFORMAPAGO_ID")
	private Long pacoteformapagoId;

	@Column(name = "VALOR")
	private BigDecimal valor;

	/**
	 * Each payment row points to one VendaPacote through the VENDAPACOTE_ID column, so many rows
	 * can share the same sale.
	 */
	@ManyToOne
	@JoinColumn(name = "VENDAPACOTE_ID")
	private VendaPacote vendaPacote;

	@ManyToOne
	@JoinColumn(name = "FORMAPAGO_ID")
	private FormaPago formaPago;
	/**
	 * These two columns are mapped as raw Long keys rather than as associations, so loading the
	 * entity yields only the numbers and nothing is joined.
	 */
	@Column(name = "NOTACREDITOVENDAPACOTE_ID")
	private Long notacreditovendapacoteId;
	@Column(name = "OCD_ID")
	private Long ocdId;

	/**
	 * JPA needs a no-argument constructor to instantiate the entity when it reads rows.
	 */
	public PacoteFormapago() {
	}

	public Long getPacoteformapagoId() {
		return this.pacoteformapagoId;
	}

	public void setPacoteformapagoId(Long pacoteformapagoId) {
		this.pacoteformapagoId = pacoteformapagoId;
	}

	public BigDecimal getValor() {
		return this.valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public VendaPacote getVendaPacote() {
		return vendaPacote;
	}

	public void setVendaPacote(VendaPacote vendaPacote) {
		this.vendaPacote = vendaPacote;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

}
