/*
 * Service contract for TaxaEmbarqueParada, keyed by Integer through GenericService. It adds a list
 * lookup by Parada and a stock query that returns TaxaEmbarqueW2i value objects instead of
 * entities.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TaxaEmbarqueW2i;

import java.sql.SQLException;
import java.util.List;

public interface TaxaEmbarqueParadaService extends GenericService<TaxaEmbarqueParada, Integer> {
	
	List<TaxaEmbarqueParada> buscarPorLocalidade(Parada local);
	
	/**
	 * The km value comes in as a String, not a number. The method declares SQLException, so every
	 * caller must catch it or rethrow it.
	 */
	List<TaxaEmbarqueW2i> buscarEstoqueTaxaEmbarque(Parada origem, Empresa empresa, String txtKm, OrgaoConcedente orgao, Categoria categoria) throws SQLException;
	
}
