package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Perfil;

import java.util.List;

/**
 * Interface que contiene las operaciones que pueden realizarse con la entidad Perfil
 *
 */
public interface PerfilService {

	/**
	 * Returns all Perfil records.
	 */
	List<Perfil> obtenerTodos();

	Perfil obtenerID(Integer idperfil);

	/**
	 * Stores a new Perfil and returns it.
	 */
	Perfil suscribir(Perfil perfil_);

	Perfil actualizacion(Perfil perfil_);

	void borrar(Perfil perfil);

	List<Perfil> buscar(String filter);

    /**
     * Returns the perfiles related to the given one through the profile hierarchy.
     */
    List<Perfil> buscaPerfilJerarquia(Perfil perfil_);

    /**
     * Copies the Perfil with this id under a new name, and the returned Boolean reports the
     * outcome.
     */
    Boolean clonarPerfil(Integer perfilID, String nombre);
}
