/*
 * Data access contract for ClaseServicio entities keyed by Integer, adding lookups by name, by
 * exclusion, by user string and by a list of ids.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;

import java.util.List;

public interface ClasseServicoDAO extends GenericDAO<ClaseServicio, Integer> {
    /**
     * Takes an Integer id together with a name string.
     */
    List<ClaseServicio> buscarPorNome(Integer idClaseServicio, String nome);

    /**
     * Varargs parameter, so callers may pass no ids, one id, several ids or an Integer array.
     */
    List<ClaseServicio> buscarTodosExceto(Integer... clasesServicioIds);

    /**
     * Takes the user as a String, not an entity or id.
     */
    List<ClaseServicio> buscarPorEmpresasDoUsuario(String usuario);

    /**
     * Takes the ids as a List, unlike the varargs form of buscarTodosExceto.
     */
    List<ClaseServicio> buscarListaPorIds(List<Integer> ids);
}
