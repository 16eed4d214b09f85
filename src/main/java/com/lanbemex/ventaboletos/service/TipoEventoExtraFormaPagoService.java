/*
 * Service contract for TipoEventoExtraFormaPago, keyed by Integer through GenericService, that
 * adds a list lookup by the owning TipoEventoExtra.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraFormaPago;

import java.util.List;

public interface TipoEventoExtraFormaPagoService extends GenericService<TipoEventoExtraFormaPago, Integer>{

	List<TipoEventoExtraFormaPago> buscarPorTipoEventoExtra(TipoEventoExtra tipoEventoExtra);
	
}
