/*
 * Binds GenericDAO to Pacote with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pacote;

public interface PacoteDAO extends GenericDAO<Pacote, Integer> {

}
