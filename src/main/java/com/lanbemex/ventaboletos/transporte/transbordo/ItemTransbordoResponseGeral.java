/*
 * Carries the outcome of an operation as an error flag, a message and an extra text value,
 * optionally with two ItemTransbordoCorrida objects and a list of ItemTransbordoBoleto items. The
 * three-argument constructor leaves those three payload fields null, while the six-argument one
 * sets them all, and setters can change any field afterwards.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.util.List;

public class ItemTransbordoResponseGeral implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean erro;
	private String mensagem;
	private String dadosExtras;
	
	/**
	 * Java serialization of this object succeeds only if these objects and the list's elements,
	 * when not null, are themselves serializable.
	 */
	private ItemTransbordoCorrida transbordoOrigen;
	private ItemTransbordoCorrida transbordoDestino;
	private List<ItemTransbordoBoleto> itemsTransbordoBoleto;
	
	public ItemTransbordoResponseGeral(boolean erro, String mensagem, String dadosExtras){		
		this.erro = erro;
		this.mensagem = mensagem;
		this.dadosExtras = dadosExtras;
	}
	
	/**
	 * The list is stored by reference, so later changes to the caller's list show through
	 * getItemsTransbordoBoleto.
	 */
	public ItemTransbordoResponseGeral(boolean erro, String mensagem, String dadosExtras, 
			ItemTransbordoCorrida transbordoOrigen, ItemTransbordoCorrida transbordoDestino, 
			List<ItemTransbordoBoleto> itemsTransbordoBoleto){		
		this.erro = erro;
		this.mensagem = mensagem;
		this.dadosExtras = dadosExtras;
		this.transbordoOrigen = transbordoOrigen;
		this.transbordoDestino = transbordoDestino;
		this.itemsTransbordoBoleto = itemsTransbordoBoleto;
	}

	public boolean isErro() {
		return erro;
	}

	/**
	 * The flag is written through setError and read through isErro.
	 */
	public void setError(boolean erro) {
		this.erro = erro;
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

	public ItemTransbordoCorrida getTransbordoOrigen() {
		return transbordoOrigen;
	}

	public void setTransbordoOrigen(ItemTransbordoCorrida transbordoOrigen) {
		this.transbordoOrigen = transbordoOrigen;
	}

	public ItemTransbordoCorrida getTransbordoDestino() {
		return transbordoDestino;
	}

	public void setTransbordoDestino(ItemTransbordoCorrida transbordoDestino) {
		this.transbordoDestino = transbordoDestino;
	}

	public List<ItemTransbordoBoleto> getItemsTransbordoBoleto() {
		return itemsTransbordoBoleto;
	}

	public void setItemsTransbordoBoleto(List<ItemTransbordoBoleto> itemsTransbordoBoleto) {
		this.itemsTransbordoBoleto = itemsTransbordoBoleto;
	}
	
}
