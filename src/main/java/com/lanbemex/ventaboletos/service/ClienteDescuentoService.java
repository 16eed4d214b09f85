/*
 * Service contract for ClienteDescuento with nothing beyond GenericService's declarations.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClienteDescuento;

public interface ClienteDescuentoService extends GenericService<ClienteDescuento, Integer> {
	
}
