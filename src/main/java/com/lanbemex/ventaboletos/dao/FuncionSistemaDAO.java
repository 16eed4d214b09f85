package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;

/**
 * GenericDAO for FuncionSistema, keyed by Integer, with no extra queries.
 */
public interface FuncionSistemaDAO extends GenericDAO<FuncionSistema, Integer> {

}
