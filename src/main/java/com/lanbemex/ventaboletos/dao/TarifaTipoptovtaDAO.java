/*
 * Binds GenericDAO to TarifaTipoptovta and Integer without adding methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;

public interface TarifaTipoptovtaDAO extends GenericDAO<TarifaTipoptovta, Integer> {

}
