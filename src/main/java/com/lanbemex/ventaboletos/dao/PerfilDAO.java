/*
 * Declares Perfil persistence keyed by Integer, with a name search and a hierarchy lookup starting
 * from a given Perfil.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Perfil;

import java.util.List;

public interface PerfilDAO extends GenericDAO<Perfil, Integer>{
	
	List<Perfil> buscar(String nombre);
	
	List<Perfil> buscaPerfilJerarquia(Perfil perfil);

}
