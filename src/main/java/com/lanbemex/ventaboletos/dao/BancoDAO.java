/*
 * GenericDAO for Banco with Integer keys, searching by a Banco argument.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Banco;

import java.util.List;

public interface BancoDAO extends GenericDAO<Banco, Integer> {
	
	public List<Banco> buscar(Banco banco);
	
}
