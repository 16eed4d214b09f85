/*
 * Declares its own get, save, update and delete by Long id instead of extending GenericDAO, plus a
 * filtered count and bulk inactivation of Integer ids for a user.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;

import java.util.List;

public interface ConfRestricaoCanalVentaDAO {

	public ConfRestricaoCanalVenta obtenerID(Long id);
	public ConfRestricaoCanalVenta suscribir(ConfRestricaoCanalVenta obj);
	public ConfRestricaoCanalVenta actualizacion(ConfRestricaoCanalVenta obj);
	public void borrar(ConfRestricaoCanalVenta obj);
	public Long count(String comisicion, Object filter);

	public Boolean inativarListConfRestricaoCanalVenta(List<Integer> confIds, Integer usuarioId);

}
