package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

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

/**
 * Maps one row of TARIFA_VENDA_PACOTE: a passenger of a package sale, with the document and name
 * given at the sale and the ticket issued for the passenger. The package ticket search reads it by
 * native SQL.
 */
@Entity
@SequenceGenerator(name = "TARIFA_VENDA_PACOTE_SEQ", sequenceName = "TARIFA_VENDA_PACOTE_SEQ", allocationSize = 1)
@Table(name = "TARIFA_VENDA_PACOTE")
public class TarifaVendaPacote implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_VENDA_PACOTE_SEQ")
	@Column(name = "TARIFAVENDAPACOTE_ID")
	private Long tarifavendapacoteId;
	/**
	 * Many passenger rows may point at one package sale. The ticket link is also many-to-one, so
	 * the mapping does not stop two passengers from sharing a ticket.
	 */
	@ManyToOne
	@JoinColumn(name = "VENDAPACOTE_ID")
	private VendaPacote vendaPacote;
	@ManyToOne
	@JoinColumn(name = "BOLETO_ID")
	private Boleto boleto;
	/**
	 * The annotations sit on the fields, so Hibernate reads and writes these fields directly.
	 */
	@Column(name = "TIPODOC")
	private String tipodoc;
	@Column(name = "DOCUMENTO")
	private String documento;
	@Column(name = "NOMEPASSAGEIRO")
	private String nomepassageiro;
}
