/*
 * Binds GenericDAO to ConfRestricaoPtovta with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoPtovta;

public interface ConfRestricaoPtovtaDAO extends GenericDAO<ConfRestricaoPtovta, Integer>{

}
