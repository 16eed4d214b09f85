/*
 * Data access for ItemAdicional records keyed by Integer, adding a lookup of the items tied to a
 * Pacote.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;

import java.util.List;

public interface ItemAdicionalDAO extends GenericDAO<ItemAdicional, Integer> {

	List<ItemAdicional> buscaItemAdicionalPacote(Pacote pacote);
}
