/*
 * Service contract for TipoTarifaPacote, keyed by Integer, that adds a list lookup by Pacote.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import java.util.List;

public interface TipoTarifaPacoteService extends GenericService<TipoTarifaPacote, Integer> {

	List<TipoTarifaPacote> buscaTipoTarifaPacote(Pacote pacote);
	
}
