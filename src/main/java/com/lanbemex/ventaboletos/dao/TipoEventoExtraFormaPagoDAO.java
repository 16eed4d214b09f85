package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraFormaPago;

import java.util.List;

/**
 * @Description: Interface DAO TipoEventoExtraFormaPagoDAO
 */
public interface TipoEventoExtraFormaPagoDAO extends GenericDAO<TipoEventoExtraFormaPago, Integer>{
	
	/**
	 * @Description busca un {@link TipoEventoExtraFormaPago} por su {@link TipoEventoExtra}
	 * @param tipoEventoExtra
	 */
	List<TipoEventoExtraFormaPago> buscarPorTipoEventoExtra(TipoEventoExtra tipoEventoExtra);
	
}
