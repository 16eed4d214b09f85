/*
 * Binds GenericDAO to ConfRestricaoExcecao with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoExcecao;

public interface ConfRestricaoExcecaoDAO extends GenericDAO<ConfRestricaoExcecao, Integer>{

}
