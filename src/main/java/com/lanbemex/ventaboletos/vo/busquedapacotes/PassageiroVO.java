/*
 * Holds one passenger of a package sale for JAXB binding through its getter and setter pairs. The
 * two transient getters keep the tarifavendapacoteId and vendapacoteId links out of the XML, so
 * document, name, ticket id, seat and category form the marshalled content.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Passenger of a package sale: document, name, ticket, seat and category.
 */
@XmlRootElement
public class PassageiroVO {

	/**
	 * The link ids exist only in memory, so a round trip through XML comes back without them.
	 */
	private Long tarifavendapacoteId;
	private Long vendapacoteId;
	private String documento;
	private String nome;
	/**
	 * Every field is a boxed type or a String, so an unset field stays null and JAXB leaves its
	 * element out by default.
	 */
	private Long boletoId;
	private String assento;
	private String categoria;

	@XmlTransient
	public Long getTarifavendapacoteId() {
		return tarifavendapacoteId;
	}

	public void setTarifavendapacoteId(Long tarifavendapacoteId) {
		this.tarifavendapacoteId = tarifavendapacoteId;
	}

	@XmlTransient
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public String getAssento() {
		return assento;
	}

	public void setAssento(String assento) {
		this.assento = assento;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
}
