/*
 * Adds nothing to GenericService beyond binding it to Division with an Integer key.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Division;

public interface DivisionService extends GenericService<Division, Integer> {
	
}
