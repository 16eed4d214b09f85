/*
 * Persists ContaMD by Integer key; existeConta returns a Boolean wrapper, not a primitive.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ContaMD;

public interface ContaMDDAO extends GenericDAO<ContaMD, Integer>{

	public Boolean existeConta(ContaMD contaMD);

}
