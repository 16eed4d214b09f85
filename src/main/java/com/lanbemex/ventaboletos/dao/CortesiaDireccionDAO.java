/*
 * Extends GenericDAO for CortesiaDireccion with Integer keys by three list queries: one filtered
 * by a Marca, a ClaseServicio and a dtFrom to dtTo date pair, and two that each take a
 * CortesiaDireccion.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Marca;

import java.util.Date;
import java.util.List;

public interface CortesiaDireccionDAO extends GenericDAO<CortesiaDireccion, Integer>{
	
	public List<CortesiaDireccion> pesquisar(Marca marca, ClaseServicio claseServicio, Date dtFrom, Date dtTo);
	public List<CortesiaDireccion> buscar(CortesiaDireccion cortesiaDireccion);
	public List<CortesiaDireccion> buscarFolio(CortesiaDireccion cortesiaDireccion);
}
