/*
 * Binds GenericDAO to ConfRestricaoVendaWeb with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;

public interface ConfRestricaoVendaWebDAO extends GenericDAO<ConfRestricaoVendaWeb, Integer>{

}
