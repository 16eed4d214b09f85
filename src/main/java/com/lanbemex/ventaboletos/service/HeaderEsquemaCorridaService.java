/*
 * Declares the HeaderTabelaEsquemaCorrida service keyed by Integer, plus reading and saving header
 * positions as Integer arrays.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.HeaderTabelaEsquemaCorrida;

public interface HeaderEsquemaCorridaService extends GenericService<HeaderTabelaEsquemaCorrida, Integer>{

	public Integer[] buscarHeader();

	public void salvarPosicoesHeader(Integer[] posicoes);
}
