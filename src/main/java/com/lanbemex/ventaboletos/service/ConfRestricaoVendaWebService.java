package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;

/**
 * 
 * <p>Title: ConfRestricaoVendaWebService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoVendaWebService extends GenericService<ConfRestricaoVendaWeb, Integer> {
	
}
