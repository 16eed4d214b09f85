/*
 * Declares the ItemAdicional service keyed by Integer, plus a lookup of the items for one Pacote.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;

import java.util.List;

public interface ItemAdicionalService extends GenericService<ItemAdicional, Integer> {
	
	List<ItemAdicional> buscaItemAdicionalPacote(Pacote pacote);

}
