/*
 * Declares GrupoContrato queries beyond GenericDAO: a search by description, three boolean checks
 * on a Long group id, and one list query.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;

import java.util.List;

public interface GrupoContratoDAO extends GenericDAO<GrupoContrato, Long> {

	List<GrupoContrato> buscar(String descgrupo);

	boolean temVoucher(Long id);

	boolean temContrato(Long id);

	boolean temExpresso(Long id);

	List<GrupoContrato> buscarGruposSinLegalizadorActivo();
}
