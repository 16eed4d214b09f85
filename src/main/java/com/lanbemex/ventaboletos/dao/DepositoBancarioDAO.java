/*
 * Declares no members of its own, so all DepositoBancario access with Integer keys comes from
 * GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DepositoBancario;

public interface DepositoBancarioDAO extends GenericDAO<DepositoBancario, Integer>{
		
}
