package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;

import java.util.List;

/**
 * DAO for the links between a message and a PuntoVenta (MensajePuntoVenta).
 */
public interface MensajePuntoVentaDAO extends GenericDAO<MensajePuntoVenta, Integer> {

	/**
	 * Active links of the message.
	 */
	List<MensajePuntoVenta> obtenerPorMensaje(Mensaje mensaje);

}
