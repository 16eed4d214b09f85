/*
 * Binds GenericDAO to MotivoViaje with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MotivoViaje;

public interface MotivoViajeDAO extends GenericDAO<MotivoViaje, Integer> {

}
