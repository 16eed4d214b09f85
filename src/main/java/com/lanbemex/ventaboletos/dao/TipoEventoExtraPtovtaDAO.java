package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtraPtoVta;

/**
 * @Description: TipoEventoExtraPtovtaDAO 
 */
public interface TipoEventoExtraPtovtaDAO extends GenericDAO<TipoEventoExtraPtoVta, Integer> {
	
}
