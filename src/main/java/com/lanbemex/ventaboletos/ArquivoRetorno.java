/*
 * Collects parsed return items in the order they are added, without renumbering anything.
 */
package com.lanbemex.ventaboletos;

import java.util.ArrayList;
import java.util.List;

public class ArquivoRetorno {

	private List<ArquivoRetornoItemInteface> itens;

	public List<ArquivoRetornoItemInteface> getItens() {
		return itens;
	}

	public void setItens(List<ArquivoRetornoItemInteface> itens) {
		this.itens = itens;
	}

	/**
	 * The list is created lazily, so getItens returns null before the first add.
	 */
	public void addItem(ArquivoRetornoItemInteface item) {

		if (itens == null)
			itens = new ArrayList<ArquivoRetornoItemInteface>();

		itens.add(item);

	}

}
