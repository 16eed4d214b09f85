/*
 * Exposes only the inherited GenericDAO operations for CuponSecretaria entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CuponSecretaria;

public interface CuponSecretariaDAO extends GenericDAO<CuponSecretaria, Integer>{
		
}
