/*
 * Standalone contract for AgrupamentoParada that does not extend GenericDAO. It declares its own
 * id lookup, two single-entity methods that return an AgrupamentoParada, a full list, and searches
 * by descricao and cve.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;

import java.util.List;

public interface AgruparParadaDAO {

	public AgrupamentoParada obtenerID(Integer Id);

	public AgrupamentoParada suscribir(AgrupamentoParada agrupamentoParada);

	public AgrupamentoParada actualizacion(AgrupamentoParada agrupamentoParada);

	public List<AgrupamentoParada> obtenerTodos();

	public List<AgrupamentoParada> buscar(String descricao);

	public List<AgrupamentoParada> buscarCVE(String cve);
}
