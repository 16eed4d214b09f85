package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;

import java.util.List;

/**
 * @Description Interface DAO TipoEventoExtraEmpresa
 */
public interface TipoEventoExtraEmpresaDAO extends GenericDAO<TipoEventoExtraEmpresa, Integer>{
	
	/**
	 * @Description busca un {@link TipoEventoExtraEmpresa} por su {@link TipoEventoExtra}
	 * @param tipoEventoExtra
	 */
	List<TipoEventoExtraEmpresa> buscarPorTipoEventoExtra(TipoEventoExtra tipoEventoExtra);
	
	
}
