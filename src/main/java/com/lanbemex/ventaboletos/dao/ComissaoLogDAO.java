/*
 * Data access contract for ComissaoLog entities keyed by Integer, adding a clearing call by
 * company, punto de venta and Date range, and a bulk call over ComissaoLogVO objects.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ComissaoLog;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoLogVO;

import java.util.Date;
import java.util.List;

public interface ComissaoLogDAO extends GenericDAO<ComissaoLog, Integer> {

	/**
	 * Returns void, so callers get no count of removed rows.
	 */
	public void limparComissaoLog(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal);

	/**
	 * Takes a whole list of ComissaoLogVO value objects in one call rather than entities one at a
	 * time.
	 */
	public void suscribirTodos(List<ComissaoLogVO> lista);

}
