/*
 * Declares Constante lookups by name in three forms, readers that return a constant's value as
 * Integer or Boolean, no-argument String getters for URLs and the environment name, a primitive
 * pafActivo check and a TipoOcupacion list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.TipoOcupacion;

import java.util.List;

public interface ConstanteService extends GenericService<Constante, Integer> {

	Constante buscarPorNomeConstante(String nomeConstante);

	List<Constante> buscar(String nombconstante);

	String buscarNombreAmbiente();

	boolean pafActivo();

	String buscarURLPainelBPe();

	String buscarNomeConstanteURLPainelBPe();

	List<Constante> buscarPorNomeConstanteLike(String nomeConstante);

	String buscarURLAPI();
	
	Integer buscarValorConstantePorNomeConstante(String nomeConstante);

	String buscarURLAPIEmb();

	List<TipoOcupacion> BuscarTipoOcupacaoSemValidacao();
	
	Boolean buscarValorConstantePorNomeConstanteBoolean(String nomeConstante);
}
