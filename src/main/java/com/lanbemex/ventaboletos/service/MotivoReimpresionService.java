/*
 * Reprint-reason service keyed by Integer, adding only a list search by name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;

import java.util.List;

public interface MotivoReimpresionService extends GenericService<MotivoReimpresion, Integer> {

	List<MotivoReimpresion> buscar(String nombre);

}
