/*
 * Declares the GrupoContrato service keyed by Long. It adds a name search, batch saves for tarifas
 * and excecoes that return a boolean, a movement check by id, and a search for grupos without an
 * active legalizador.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;

import java.util.List;

public interface GrupoContratoService extends GenericService<GrupoContrato, Long> {
	
	List<GrupoContrato> buscar(String nombre);
	
	boolean gravarTarifasGrupoContrato(List<TarifaGrupoContrato> listaTarifas);
	
	boolean gravarExcecoesGrupoContrato(List<ExcecaoGrupoContrato> listaExcecoes);

	boolean temMovimentacao(Long id);
	
	List<GrupoContrato> buscarGruposSinLegalizadorActivo();

}
