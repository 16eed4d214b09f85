/*
 * JAXB bean whose child elements are named explicitly on the getters, so renaming a Java property
 * leaves the XML element names unchanged.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One product of the stock file sent to the tax authority (element Produto).
 */
@XmlRootElement(name = "Produto")
public class ItemFiscoEstoqueProduto {

	private String descricao;
	private String codigoProprio;
	/**
	 * Quantity and unit value are strings, so their formatting, such as decimal separator and
	 * number of digits, must be done before they are set.
	 */
	private String quantidade;
	private String unidade;
	private String valorUnitario;

	/**
	 * The annotations sit on getters, so JAXB reads and writes through each getter and setter pair
	 * rather than through the fields.
	 */
	@XmlElement(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@XmlElement(name = "CodigoProprio")
	public String getCodigoProprio() {
		return codigoProprio;
	}

	public void setCodigoProprio(String codigoProprio) {
		this.codigoProprio = codigoProprio;
	}

	@XmlElement(name = "Quantidade")
	public String getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}

	@XmlElement(name = "Unidade")
	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	@XmlElement(name = "ValorUnitario")
	public String getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}
}
