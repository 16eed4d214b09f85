/*
 * Binds GenericDAO to TarifaHist and Integer, with no added methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarifaHist;

public interface TarifaHistDAO extends GenericDAO<TarifaHist, Integer> {

}
