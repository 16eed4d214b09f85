/*
 * Declares SeguroTarifa persistence over GenericDAO. Its two extra methods mirror SeguroKmDAO: one
 * takes a raw Integer id and the other takes the OrgaoConcedente entity.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;

import java.util.List;

public interface SeguroTarifaDAO extends GenericDAO<SeguroTarifa, Integer> {
	public boolean existe(Integer orgaoconcedenteId);
	List<SeguroTarifa> buscarPorOrgao(OrgaoConcedente orgao);
}
