/*
 * Extends the Integer-keyed GenericDAO for Curso by a list search that takes a nome String.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Curso;

import java.util.List;

public interface CursoDAO extends GenericDAO<Curso, Integer> {
	
	public List<Curso> buscar(String nome);

}
