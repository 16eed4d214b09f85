/*
 * Cancellation-reason service keyed by Integer, offering search by name and description, listings,
 * a boolean constant check and a single lookup by system code string.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;

import java.util.List;

public interface MotivoCancelacionService extends GenericService<MotivoCancelacion, Integer>{

	List<MotivoCancelacion> buscar(String nombre, String descricao);
	
	List<MotivoCancelacion> obtenerTodosTipoMotivoB();

	List<MotivoCancelacion> obtenerTodosEspecificos(Integer[] ids);

	boolean validaMotivoCancelacionConstante(MotivoCancelacion motivoCancelacion);
	
	MotivoCancelacion findByCveSistema(String cveSistema);

}
