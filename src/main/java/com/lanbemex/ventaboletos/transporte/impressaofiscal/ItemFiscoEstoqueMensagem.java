/*
 * Builds the Mensagem part of the Estoque document: the Estabelecimento and PafEcf parts use the
 * ItemFiscoReducaoZ types, followed by DadosEstoque.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fixes the child order as Estabelecimento, PafEcf, DadosEstoque by getter-based property names.
 * Any null part is left out rather than written empty.
 */
@XmlRootElement(name="Mensagem")
@XmlType(propOrder={
		"estabelecimento",
		"pafEcf",
		"dados"
})
public class ItemFiscoEstoqueMensagem {
	
	private ItemFiscoReducaoZEstabelecimento estabelecimento;
	private ItemFiscoReducaoZPafEcf pafEcf;
	private ItemFiscoEstoqueDados dados;
	
	
	@XmlElement(name="Estabelecimento")
	public ItemFiscoReducaoZEstabelecimento getEstabelecimento() {
		return estabelecimento;
	}
	public void setEstabelecimento(ItemFiscoReducaoZEstabelecimento estabelecimento) {
		this.estabelecimento = estabelecimento;
	}
	
	@XmlElement(name="PafEcf")
	public ItemFiscoReducaoZPafEcf getPafEcf() {
		return pafEcf;
	}
	public void setPafEcf(ItemFiscoReducaoZPafEcf pafEcf) {
		this.pafEcf = pafEcf;
	}
	
	@XmlElement(name="DadosEstoque")
	public ItemFiscoEstoqueDados getDados() {
		return dados;
	}
	public void setDados(ItemFiscoEstoqueDados dados) {
		this.dados = dados;
	}
	

}
