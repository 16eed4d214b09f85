/*
 * Binds GenericService to TarifaHist with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TarifaHist;

public interface TarifaHistService extends GenericService<TarifaHist, Integer>{

}
