/*
 * Declares the ProdMercado service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdMercado;

public interface ProdMercadoService extends GenericService<ProdMercado, Integer> {

}
