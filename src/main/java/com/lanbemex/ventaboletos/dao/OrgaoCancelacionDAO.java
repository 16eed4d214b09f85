/*
 * Declares OrgaoCancelacion persistence keyed by Integer, with lookup by OrgaoConcedente, a
 * redeclared obtenerTodos and an ids-only listing.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

public interface OrgaoCancelacionDAO extends GenericDAO<OrgaoCancelacion, Integer> {

	List<OrgaoCancelacion> buscarPorOrgao(OrgaoConcedente orgao);
	@Override
	List<OrgaoCancelacion> obtenerTodos();
	/**
	 * Returns Integer ids instead of entities.
	 */
	List<Integer> obtenerTodosIds();

}
