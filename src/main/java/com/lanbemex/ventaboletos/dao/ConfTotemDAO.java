/*
 * Binds GenericDAO to ConfTotem by Integer key, adding lookup by serial string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfTotem;

public interface ConfTotemDAO extends GenericDAO<ConfTotem, Integer>{

	public ConfTotem buscar(String serial);
	
}
