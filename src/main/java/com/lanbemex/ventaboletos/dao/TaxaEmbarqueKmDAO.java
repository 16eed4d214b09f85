/*
 * Declares TaxaEmbarqueKm persistence over GenericDAO, plus a list query by OrgaoConcedente shaped
 * like SeguroKmDAO.buscarPorOrgao.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;

import java.util.List;

public interface TaxaEmbarqueKmDAO extends GenericDAO<TaxaEmbarqueKm, Integer> {
	
	public List<TaxaEmbarqueKm> buscarPorOrgao(OrgaoConcedente orgao);
}
