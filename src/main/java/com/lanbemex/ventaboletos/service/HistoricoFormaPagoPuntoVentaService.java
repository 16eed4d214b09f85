/*
 * Declares the HistoricoFormaPagoPuntoVenta service keyed by Integer, plus a lookup of every
 * history row for one PuntoVenta.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

public interface HistoricoFormaPagoPuntoVentaService extends GenericService<HistoricoFormaPagoPuntoVenta, Integer> {

	public List<HistoricoFormaPagoPuntoVenta> obtenerTodosPorPuntoVenta(PuntoVenta pv);
}
