package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * Data access for the payment-method history of points of sale.
 */
public interface HistoricoFormaPagoPuntoVentaDAO extends GenericDAO<HistoricoFormaPagoPuntoVenta, Integer> {

	/**
	 * Payment-method history rows of the point of sale.
	 */
	public List<HistoricoFormaPagoPuntoVenta> obtenerTodosPorPuntoVenta(PuntoVenta puntoVenta);

}
