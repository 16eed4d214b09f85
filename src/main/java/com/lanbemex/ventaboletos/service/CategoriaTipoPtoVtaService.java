/*
 * Service contract for CategoriaTipoPtoVta, with a query by TipoPuntoVenta and a removal call.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

public interface CategoriaTipoPtoVtaService  extends GenericService<CategoriaTipoPtoVta, Integer> {
	/**
	 * Filters by TipoPuntoVenta and returns the matches as a list.
	 */
	public List<CategoriaTipoPtoVta> buscarPorPuntoVenta(TipoPuntoVenta tipoPuntoVenta);
	void borrarFisico(CategoriaTipoPtoVta categoriaTipoPtoVta);
}
