/*
 * Service contract for CompaniaBancaria, with a search that takes an example CompaniaBancaria as
 * criteria.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;

import java.util.List;

public interface CompaniaBancariaService extends GenericService<CompaniaBancaria, Integer> {
	List<CompaniaBancaria> buscar(CompaniaBancaria companiaBancaria);
}
