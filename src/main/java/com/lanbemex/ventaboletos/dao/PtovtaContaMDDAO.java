/*
 * Data-access contract for PtovtaContaMD entities with Long keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;

public interface PtovtaContaMDDAO extends GenericDAO<PtovtaContaMD, Long>{
	
	/**
	 * Returns a primitive boolean, unlike the boxed Boolean checks in the Pricing DAOs.
	 */
	public boolean contemItem(PtovtaContaMD ptovtaContaMD);
	

}
