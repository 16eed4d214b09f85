/*
 * Service contract for TipoEventoExtraEmpresa, keyed by Integer, that adds a list lookup by
 * TipoEventoExtra and a suscribir operation.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;

import java.util.List;

public interface TipoEventoExtraEmpresaService extends GenericService<TipoEventoExtraEmpresa, Integer>{

	List<TipoEventoExtraEmpresa> buscarPorTipoEventoExtra(TipoEventoExtra tipoEventoExtra);

	/**
	 * Takes and returns a TipoEventoExtraEmpresa and declares no checked exception, so callers
	 * need no try block.
	 */
	TipoEventoExtraEmpresa suscribir (TipoEventoExtraEmpresa tipoEventoExtraEmpresa);
	
}
