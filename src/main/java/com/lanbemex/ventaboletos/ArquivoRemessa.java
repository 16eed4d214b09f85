/*
 * Groups remittance items under one bank layout and a file name. Each added item gets its header's
 * record sequence number set to its position in the list.
 */
package com.lanbemex.ventaboletos;

import com.lanbemex.ventaboletos.enuns.BancoLayout;

import java.util.ArrayList;
import java.util.List;

public class ArquivoRemessa {

	private BancoLayout bancoLayout;

	private String nomeArquivo;

	private List<ArquivoRemessaItemInteface> itens;

	public ArquivoRemessa(BancoLayout bancoLayout) {
		this.bancoLayout = bancoLayout;
	}

	public BancoLayout getBancoLayout() {
		return bancoLayout;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public List<ArquivoRemessaItemInteface> getItens() {
		return itens;
	}

	public void setItens(List<ArquivoRemessaItemInteface> itens) {
		this.itens = itens;
	}

	/**
	 * The item's header must already be set, because it is written to before the item is stored.
	 * The first item gets 1 and the second gets 2, which replaces any value set earlier.
	 */
	public void addItem(ArquivoRemessaItemInteface item) {

		// The list is created on the first add, so getItens returns null until then.
		if (itens == null) itens = new ArrayList<ArquivoRemessaItemInteface>();

		item.getCabecalhoRemessa().setNumeroSequencialRegistro(itens.size() + 1);

		itens.add(item);

	}

}
