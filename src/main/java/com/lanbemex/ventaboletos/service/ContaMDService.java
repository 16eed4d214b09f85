/*
 * Adds an existence check that returns a Boolean to the Integer-keyed GenericService for ContaMD.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ContaMD;

public interface ContaMDService extends GenericService<ContaMD, java.lang.Integer> {
	
	public Boolean existeConta(ContaMD contaMD);
}
