package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;

/**
 * Binds GenericDAO to ConferenciaPendencia with Integer keys, adding nothing else.
 */
public interface ConferenciaPendenciaDAO extends GenericDAO<ConferenciaPendencia, Integer>{

}
