/*
 * Declares the MercadoCompetido service keyed by Integer. It adds an existence check for a clase,
 * origin and destination, and a search by origin and destination.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface MercadoCompetidoService extends GenericService<MercadoCompetido, Integer> {
	
	boolean existe(ClaseServicio clase, Parada origem, Parada destino);
	
	List<MercadoCompetido> buscar(Parada origem, Parada destino);

}
