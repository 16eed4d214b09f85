/*
 * Declares SeguroKm persistence over GenericDAO, with an existence check by an Integer id and a
 * list query by OrgaoConcedente.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroKm;

import java.util.List;

public interface SeguroKmDAO extends GenericDAO<SeguroKm, Integer> {
	public boolean existe(Integer orgaoconcedenteId);
	List<SeguroKm> buscarPorOrgao(OrgaoConcedente orgao);
}
