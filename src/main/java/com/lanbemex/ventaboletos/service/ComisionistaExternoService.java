/*
 * Service contract for ComisionistaExterno, adding a name search that returns a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import java.util.List;

public interface ComisionistaExternoService extends GenericService<ComisionistaExterno, Integer> {

	List<ComisionistaExterno> buscar(String nombre);

}
