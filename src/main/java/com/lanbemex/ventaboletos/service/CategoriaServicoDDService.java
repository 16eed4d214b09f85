/*
 * Service contract for CategoriaServicoDD; its GenericService takes Long, not Integer, as the
 * second type argument.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaServicoDD;

public interface CategoriaServicoDDService extends GenericService<CategoriaServicoDD, Long> {

}
