/*
 * Binds GenericDAO to ConfRestricaoRutas with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoRutas;

public interface ConfRestricaoRutasDAO extends GenericDAO<ConfRestricaoRutas, Integer>{

}
