/*
 * Declares TarifaKm persistence over GenericDAO, plus one list query that needs both an
 * OrgaoConcedente and a ClaseServicio.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TarifaKm;

import java.util.List;

public interface TarifaKmDAO extends GenericDAO<TarifaKm, Integer> {
	public List<TarifaKm> buscarPorOrgaoAndClasse(OrgaoConcedente orgao, ClaseServicio classe);
}
