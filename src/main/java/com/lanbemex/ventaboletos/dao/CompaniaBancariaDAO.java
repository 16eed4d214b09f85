/*
 * Data access contract for CompaniaBancaria entities keyed by Integer, adding one search that
 * takes a CompaniaBancaria as its filter.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;

import java.util.List;

public interface CompaniaBancariaDAO extends GenericDAO<CompaniaBancaria, Integer> {

	List<CompaniaBancaria> buscar(CompaniaBancaria filtro);

}
