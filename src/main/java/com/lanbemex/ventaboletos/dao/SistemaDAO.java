/*
 * Declares Sistema persistence using only what GenericDAO provides, with no methods of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Sistema;

public interface SistemaDAO extends GenericDAO<Sistema, Integer> {

}
