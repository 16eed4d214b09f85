/*
 * Binds GenericDAO to CortesiaBeneficiario with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;

public interface CortesiaBeneficiarioDAO extends GenericDAO<CortesiaBeneficiario, Integer>{

}
