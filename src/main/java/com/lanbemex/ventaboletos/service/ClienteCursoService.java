/*
 * Service contract for ClienteCurso, adding a lookup by the Cliente and Curso pair.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteCurso;
import com.lanbemex.ventaboletos.entidad.Curso;

public interface ClienteCursoService extends GenericService<ClienteCurso, Integer> {
	ClienteCurso buscarClienteCurso(Cliente cliente, Curso curso);
}
