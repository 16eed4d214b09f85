/*
 * Declares queries that return lists of plain strings for a date range and an Integer empresaId.
 * It stands alone rather than extending GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import java.util.Date;
import java.util.List;

public interface SisdapDAO {

	public List<String> getMovimentoLinhas(Date fechaInicio, Date fechaFin, Integer empresaId);

	public List<String> getMovimentoSecoes(Date fechaInicio, Date fechaFin, Integer empresaId, List<Object> origensArray, List<Object> destinosArray, List<Object> categoriasArray, List<Object> formasPagamentoArray,
			List<Object> seguroViagemArray);

	/**
	 * This getMovimentoSecoes overload drops seguroViagemArray and adds two service-group lists
	 * and afiliadosCodigoW2Array. It also moves formasPagamentoArray after the group lists, so
	 * positional List<Object> arguments must follow this order or they silently land in the wrong
	 * filter.
	 */
	public List<String> getMovimentoSecoes(Date fechaInicio, Date fechaFin, Integer empresaId, List<Object> origensArray, List<Object> destinosArray, List<Object> categoriasArray, List<Object> grupoServPartidasArray, 
			List<Object> grupoServLegadoArray, List<Object> formasPagamentoArray, List<Object> afiliadosCodigoW2Array);
}
