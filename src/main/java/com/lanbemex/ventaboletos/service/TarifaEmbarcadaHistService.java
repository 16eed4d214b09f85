/*
 * Binds GenericService to TarifaEmbarcadaHist with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TarifaEmbarcadaHist;

public interface TarifaEmbarcadaHistService extends GenericService<TarifaEmbarcadaHist, Integer>{

}
