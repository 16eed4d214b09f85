/*
 * Holds the ItemFiscoEstoqueProduto entries written inside Produtos.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Produtos")
public class ItemFiscoEstoqueProdutos  {

	/**
	 * Starts as an empty list, so the getter returns null only after setProdutosServicos(null).
	 */
	private List<ItemFiscoEstoqueProduto> produtos = new ArrayList<ItemFiscoEstoqueProduto>();

	/**
	 * Each entry is written under the root element name its own type declares, with no element
	 * around the list.
	 */
	@XmlElementRef
	public List<ItemFiscoEstoqueProduto> getProdutosServicos() {
		return produtos;
	}

	public void setProdutosServicos(List<ItemFiscoEstoqueProduto> produtos) {
		this.produtos = produtos;
	}
	
}
