package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

/**
 * Checks on what has been registered for a package.
 */
public interface PacoteService extends GenericService<Pacote, Integer>{
	
	/**
	 * Verifica cadastro tarifa.
	 *
	 * @param pacote the pacote
	 * @param tipoTarifaPacote the tipo tarifa pacote
	 * @return the boolean
	 */
	public Boolean verificaCadastroTarifa(Pacote pacote, TipoTarifaPacote tipoTarifaPacote);
	
	/**
	 * Verifica cadastro item adicional.
	 *
	 * @param pacote the pacote
	 * @param item the item
	 * @return the boolean
	 */
	public Boolean verificaCadastroItemAdicional(Pacote pacote, ItemAdicional item);

}
