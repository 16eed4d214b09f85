/*
 * Extends the generic service for ExcepcionPeaje with a search by name and code and a bulk delete
 * of ExcepcionPeajeVigencia records.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;

import java.util.List;

public interface ExcepcionPeajeService extends GenericService<ExcepcionPeaje, Integer> {

	List<ExcepcionPeaje> buscar(String nombre, String codigo);

	void deletarVigencias(List<ExcepcionPeajeVigencia> vigencias);

}
