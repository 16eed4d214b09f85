/*
 * Data access contract for CategoriaTipoPtoVta entities keyed by Integer, adding a lookup by
 * TipoPuntoVenta and a separate removal call.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.util.List;

public interface CategoriaTipoPtoVtaDAO extends GenericDAO<CategoriaTipoPtoVta, Integer> {
	/**
	 * Takes the TipoPuntoVenta entity and returns all matching CategoriaTipoPtoVta rows as a list.
	 */
	List<CategoriaTipoPtoVta> buscarPorPuntoVenta(TipoPuntoVenta tipoPuntoVenta);

	/**
	 * Takes one CategoriaTipoPtoVta and returns void, so callers get no count of affected rows.
	 */
	void borrarFisico(CategoriaTipoPtoVta  categoriaExccao);
}
