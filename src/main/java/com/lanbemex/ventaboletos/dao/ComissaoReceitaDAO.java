/*
 * Data access contract for ComissaoReceita entities keyed by Integer, adding a retrieval and a
 * clearing call that share the same company, punto de venta and Date range filters.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComissaoReceita;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface ComissaoReceitaDAO extends GenericDAO<ComissaoReceita, Integer> {

	/**
	 * Parameters run company id, punto de venta id, start Date, end Date.
	 */
	public List<ComissaoReceita> recuperarComissaoReceita(Integer idEmpresa, Integer idPuntoVenta, Date dataInicial,
			Date dataFinal);

	/**
	 * Takes the same four filters in the same order as recuperarComissaoReceita, and is the only
	 * method here that declares BusinessException.
	 */
	public void limparComissaoReceita(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal) throws BusinessException;

}
