/*
 * Service contract for CategoriaDescuento that adds nothing beyond GenericService's declarations.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;

public interface CategoriaDescuentoService extends GenericService<CategoriaDescuento, Integer> {

}
