package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import java.util.List;

/**
 * @Description: Interface de {@link TipoTarifaPacote}
 */
public interface TipoTarifaPacoteDAO extends GenericDAO<TipoTarifaPacote, Integer>{

	/**
	 * @Description: Busca lista de tipo tarifa pacote por pacote
	 * @param pacote
	 * @return {@link List<TipoTarifaPacote>}
	 */
	List<TipoTarifaPacote> buscaTipoTarifaPacote(Pacote pacote);
	
	
}
