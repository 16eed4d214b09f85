/*
 * Serializable result that pairs a boolean erro flag with mensagem, dadosExtras and, optionally, a
 * list of ItemTransbordoCorrida. The three-argument constructor leaves the list null, so code that
 * reads getItemsTransbordoCorridas must handle null and not just an empty list.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.util.List;

public class ItemTransbordoCorridaResponseGeral implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private boolean erro;
	private String mensagem;	
	private String dadosExtras;
	/**
	 * Stored as the reference passed in and returned as-is, so changes made through the caller's
	 * list or through the getter's result show up on both sides.
	 */
	private List<ItemTransbordoCorrida> itemsTransbordoCorridas;
	
	/**
	 * Used when there are no items: the list field stays null.
	 */
	public ItemTransbordoCorridaResponseGeral(boolean error, String mensagem, String dadosExtras) {
		super();
		this.erro = error;
		this.mensagem = mensagem;
		this.dadosExtras = dadosExtras;
	}
	

	public ItemTransbordoCorridaResponseGeral(boolean error, String mensagem, String dadosExtras, List<ItemTransbordoCorrida> itemsTransbordoCorridas) {
		super();
		this.erro = error;
		this.mensagem = mensagem;
		this.dadosExtras = dadosExtras;
		this.itemsTransbordoCorridas = itemsTransbordoCorridas;
	}

	public boolean isErro() {
		return erro;
	}

	public void setError(boolean error) {
		this.erro = error;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getDadosExtras() {
		return dadosExtras;
	}

	public void setDadosExtras(String dadosExtras) {
		this.dadosExtras = dadosExtras;
	}


	public List<ItemTransbordoCorrida> getItemsTransbordoCorridas() {
		return itemsTransbordoCorridas;
	}


	public void setItemsTransbordoCorridas(List<ItemTransbordoCorrida> itemsTransbordoCorridas) {
		this.itemsTransbordoCorridas = itemsTransbordoCorridas;
	}
	
	

	
}
