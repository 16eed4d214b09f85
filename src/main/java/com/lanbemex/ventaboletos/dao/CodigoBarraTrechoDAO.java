/*
 * Data access contract for CodigoBarraTrecho entities keyed by Integer; it declares nothing beyond
 * GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;

public interface CodigoBarraTrechoDAO extends GenericDAO<CodigoBarraTrecho, Integer> {

}
