/*
 * Extends the Short-keyed GenericDAO for DiagramaAutobus with two overloaded list searches: one by
 * nome alone, the other also by maxparados and cantasientos.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import java.util.List;

public interface DiagramaAutobusDAO extends GenericDAO<DiagramaAutobus, Short> {
	
	public List<DiagramaAutobus> buscar(String nome, Short maxparados, Short cantasientos);
	
	public List<DiagramaAutobus> buscar(String nome);
}
