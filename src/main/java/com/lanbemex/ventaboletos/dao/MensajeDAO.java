package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Mensaje;

/**
 * DAO for the messages (Mensaje), keyed by Integer.
 */
public interface MensajeDAO extends GenericDAO<Mensaje, Integer> {

}
