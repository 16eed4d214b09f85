/*
 * Extends GenericService for AutorizacionPerfil with Integer keys and adds a list search by an
 * Autorizacion and a Perfil.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;

import java.util.List;

public interface AutorizacionPerfilService extends GenericService<AutorizacionPerfil, Integer> {

	public List<AutorizacionPerfil> buscar(Autorizacion autorizacao, Perfil perfil);

}
