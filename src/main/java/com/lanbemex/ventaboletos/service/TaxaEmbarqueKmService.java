/*
 * Service contract for TaxaEmbarqueKm, keyed by Integer through GenericService, that adds one list
 * lookup by OrgaoConcedente.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;

import java.util.List;

public interface TaxaEmbarqueKmService extends GenericService<TaxaEmbarqueKm, Integer>{
	
	List<TaxaEmbarqueKm> buscarPorOrgao(OrgaoConcedente orgaoConcedente);
	
}
