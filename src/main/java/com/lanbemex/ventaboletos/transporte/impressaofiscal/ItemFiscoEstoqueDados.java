/*
 * Holds the DadosEstoque block: a start and an end reference date as text, then the Produtos
 * holder, written in that fixed order.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java property names taken from the getters, not the capitalised element names. A
 * name here that matches no property makes JAXB context creation fail.
 */
@XmlRootElement(name="DadosEstoque")
@XmlType(propOrder={
		"dataReferenciaInicial",
		"dataReferenciaFinal",
		"produtos"
})
public class ItemFiscoEstoqueDados {
	
	private String dataReferenciaInicial;
	private String dataReferenciaFinal;
	private ItemFiscoEstoqueProdutos produtos;
	
	@XmlElement(name = "DataReferenciaInicial")
	public String getDataReferenciaInicial() {
		return dataReferenciaInicial;
	}
	public void setDataReferenciaInicial(String dataReferenciaInicial) {
		this.dataReferenciaInicial = dataReferenciaInicial;
	}
	
	@XmlElement(name = "DataReferenciaFinal")
	public String getDataReferenciaFinal() {
		return dataReferenciaFinal;
	}
	public void setDataReferenciaFinal(String dataReferenciaFinal) {
		this.dataReferenciaFinal = dataReferenciaFinal;
	}
	
	// If the holder is null, the whole Produtos element is left out.
	@XmlElement(name = "Produtos")
	public ItemFiscoEstoqueProdutos getProdutos() {
		return produtos;
	}
	public void setProdutos(ItemFiscoEstoqueProdutos produtos) {
		this.produtos = produtos;
	}
	
}
