/*
 * Binds GenericDAO to OCDPtoVtaParam, keyed by Long rather than Integer, and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;

public interface OCDPtoVtaParamDAO extends GenericDAO<OCDPtoVtaParam, Long> {

}
