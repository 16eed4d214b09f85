package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParamConexion;

/**
 * Interface que contiene las operaciones que se pueden realizar con la entidad ParamConexion
 *
 */
public interface ParamConexionService {

    /**
     * Takes the ParamConexion to update and returns the entity as it stands after the update.
     */
    ParamConexion actualizacion(ParamConexion paramConexion);
    
}
