/*
 * Declares persistence for MotivoDevolucaoBilhete entities keyed by Integer. It adds a
 * name-and-type search, a type-specific listing and a filter by an array of ids.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;

import java.util.List;

public interface MotivoDevolucaoBilheteDAO extends GenericDAO<MotivoDevolucaoBilhete, Integer>{
	
	/**
	 * Takes both criteria as plain strings.
	 */
	List<MotivoDevolucaoBilhete> buscar(String nombre, String tipo);

	List<MotivoDevolucaoBilhete> obtenerTodosTipoMotivoB();
	
	List<MotivoDevolucaoBilhete> obtenerTodosEspecificos(Integer[] motivoDevolucaoBilheteIds);
}
