/*
 * Declares the data-access contract for VendaPacote with a Long key, using only GenericDAO
 * operations.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.VendaPacote;

public interface VendaPacoteDAO extends GenericDAO<VendaPacote, Long> {
	
}
