/*
 * Declares the LegalizadorGrupoContrato service keyed by Integer. It adds batch save and batch
 * delete calls that return a boolean, and a lookup by user id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;

import java.util.List;

public interface LegalizadorGrupoContratoService extends GenericService<LegalizadorGrupoContrato, Integer> {
	
	boolean gravarLegalizadorGrupoContrato(List<LegalizadorGrupoContrato> listaLegalizador);
	
	boolean eliminarLegalizadorGrupoContrato(List<LegalizadorGrupoContrato> listaLegalizador);
	
	List<LegalizadorGrupoContrato> buscarLegalizadorPorUsuarioId(Integer idUsuario);
}
