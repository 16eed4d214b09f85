/*
 * Declares TaxaEmbarqueParada persistence over GenericDAO, plus two Parada-based queries: one
 * returns entities and the other returns TaxaEmbarqueW2i value objects.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TaxaEmbarqueW2i;

import java.sql.SQLException;
import java.util.List;

public interface TaxaEmbarqueParadaDAO extends GenericDAO<TaxaEmbarqueParada, Integer> {
	public List<TaxaEmbarqueParada> buscarPorLocalidade(Parada parada);
	/**
	 * Declares the checked SQLException, so every caller must catch or rethrow it. serie is the
	 * only plain String among the entity filters.
	 */
	public List<TaxaEmbarqueW2i> buscarEstoqueTaxaEmbarque(Parada parada, Empresa empresa, String serie, OrgaoConcedente orgao, Categoria categoria) throws SQLException;
}
