/*
 * Exposes only an update method for ParamConexion and does not extend GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ParamConexion;

public interface ParamConexionDAO {
	ParamConexion actualizacion(ParamConexion paramConexion);
}
