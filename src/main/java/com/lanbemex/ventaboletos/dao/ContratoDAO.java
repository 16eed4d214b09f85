/*
 * Persists ContratoCorporativo by Long key, with a buscaLike search by filter string and an existe
 * check.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;

import java.util.List;

public interface ContratoDAO extends GenericDAO<ContratoCorporativo, Long> {

	public List<ContratoCorporativo> buscaLike(String filtro);

	boolean existe(ContratoCorporativo contrato);

}
