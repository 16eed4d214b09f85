/*
 * Binds GenericDAO to ConfRestricaoTramoOC with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;

public interface ConfRestricaoTramoOCDAO extends GenericDAO<ConfRestricaoTramoOC, Integer>{

}
