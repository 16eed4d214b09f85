/*
 * Binds GenericDAO to TaxaEmbLevanteCtrl and Integer without adding methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;

public interface TaxaEmbLevanteCtrlDAO extends GenericDAO<TaxaEmbLevanteCtrl, Integer> {

}
