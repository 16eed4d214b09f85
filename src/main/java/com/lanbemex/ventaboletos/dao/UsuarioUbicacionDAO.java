/*
 * Declares the data-access contract for UsuarioUbicacion, keyed by Integer, with two lookups per
 * Usuario.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.List;

public interface UsuarioUbicacionDAO extends GenericDAO<UsuarioUbicacion, Integer>{

	public List<UsuarioUbicacion> buscarPorUsuario(Usuario usuario);
	
	/**
	 * Returns PuntoVenta entities directly rather than the UsuarioUbicacion link records of
	 * buscarPorUsuario.
	 */
	public List<PuntoVenta> buscarPuntoVentaPorUsuario(Usuario usuario);
}
