/*
 * Binds GenericDAO to TarifaEmbarcadaHist and Integer and declares nothing further.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarifaEmbarcadaHist;

public interface TarifaEmbarcadaHistDAO extends GenericDAO<TarifaEmbarcadaHist, Integer> {}
