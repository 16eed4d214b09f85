/*
 * GenericDAO for AutorizacionPerfil with Integer keys, plus a search that takes both an
 * Autorizacion and a Perfil.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;

import java.util.List;

public interface AutorizacionPerfilDAO extends GenericDAO<AutorizacionPerfil, Integer> {

	public List<AutorizacionPerfil> buscar(Autorizacion autorizacion, Perfil perfil);

}
