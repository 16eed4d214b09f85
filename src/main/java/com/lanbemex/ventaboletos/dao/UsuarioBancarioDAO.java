package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.UsuarioBancario;

/**
 * Interface DAO Usuario Bancario
 */
public interface UsuarioBancarioDAO extends GenericDAO<UsuarioBancario, Integer>{

}
