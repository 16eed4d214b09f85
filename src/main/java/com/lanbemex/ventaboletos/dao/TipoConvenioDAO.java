/*
 * Binds GenericDAO to TipoConvenio and Integer without adding methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoConvenio;

public interface TipoConvenioDAO extends GenericDAO<TipoConvenio, Integer> {

}
