/*
 * Data access contract for ClienteCurso entities keyed by Integer, adding one lookup by a Cliente
 * and Curso pair.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteCurso;
import com.lanbemex.ventaboletos.entidad.Curso;

public interface ClienteCursoDAO extends GenericDAO<ClienteCurso, Integer> {
	/**
	 * Returns a single ClienteCurso, not a list, for the given pair of entities.
	 */
	ClienteCurso buscarClienteCurso(Cliente cliente, Curso curso);
}
