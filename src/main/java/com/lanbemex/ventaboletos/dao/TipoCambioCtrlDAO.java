/*
 * Binds GenericDAO to TipoCambioCtrl and Integer without adding methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;

public interface TipoCambioCtrlDAO extends GenericDAO<TipoCambioCtrl, Integer> {

}
