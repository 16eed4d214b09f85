/*
 * Adds nothing beyond the Integer-keyed GenericDAO for EmbarqueCatracaRodoviaria, except that
 * obtenerTodos is redeclared with @Override, which requires it to match the inherited signature.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;

import java.util.List;

public interface EmbarqueCatracaRodoviariaDAO extends GenericDAO<EmbarqueCatracaRodoviaria, Integer>{
	
	@Override
    public List<EmbarqueCatracaRodoviaria> obtenerTodos();

}
