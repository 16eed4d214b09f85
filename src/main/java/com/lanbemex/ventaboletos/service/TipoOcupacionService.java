/*
 * Service contract for TipoOcupacion, keyed by Short rather than Integer. It adds buscar,
 * overloaded for one or two Strings, and buscarClave by cve.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoOcupacion;

import java.util.List;

public interface TipoOcupacionService extends GenericService<TipoOcupacion, Short>{

	List<TipoOcupacion> buscar(String filtro);
	
	/**
	 * This overload takes descripcion and clave, while the one above takes a single filtro. The
	 * argument count selects the method at compile time.
	 */
	List<TipoOcupacion> buscar(String descripcion, String clave);	
	
	List<TipoOcupacion> buscarClave(String cve);
}
