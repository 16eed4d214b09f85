/*
 * Declares PacoteItem persistence keyed by Integer, finding one item by package and additional
 * item, or the items of a package.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteItem;

import java.util.List;

public interface PacoteItemDAO extends GenericDAO<PacoteItem, Integer> {
	
	public PacoteItem buscaPacoteItem(Pacote pacote, ItemAdicional itemAdicional);
	
	public List<PacoteItem> buscaItensPacote(Pacote pacote);
}
