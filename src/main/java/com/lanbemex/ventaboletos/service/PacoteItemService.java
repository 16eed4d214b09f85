package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteItem;

import java.util.List;

/**
 * Links additional items to packages.
 */
public interface PacoteItemService extends GenericService<PacoteItem, Integer>{
	
	/**
	 * Vincular um item a um pacote.
	 *
	 * @param pacoteItem the pacote item
	 * @param pacote the pacote
	 * @param item the item
	 * @return the pacote item
	 */
	public PacoteItem vincularItemPacote (PacoteItem pacoteItem, Pacote pacote, ItemAdicional item);
	
	/**
	 * Busca pacote Item.
	 *
	 * @param pacote the pacote
	 * @param item the item
	 * @return the pacote item
	 */
	public PacoteItem buscaPacoteItem(Pacote pacote, ItemAdicional item);
	
	/**
	 * Busca todos os itens do pacote.
	 *
	 * @param pacote the pacote
	 * @return the list
	 */
	public List<PacoteItem> buscaItensPacote(Pacote pacote);

}
