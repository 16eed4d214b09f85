/*
 * Data access for LegalizadorGrupoContrato records keyed by Integer, adding a lookup by a user's
 * id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;

import java.util.List;

public interface LegalizadorGrupoContratoDAO extends GenericDAO<LegalizadorGrupoContrato, Integer> {

	List<LegalizadorGrupoContrato> buscarLegalizadorPorUsuarioId(Integer usuarioId);
}
