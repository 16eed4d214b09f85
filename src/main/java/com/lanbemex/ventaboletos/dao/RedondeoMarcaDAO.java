/*
 * Declares RedondeoMarca lookups by one Marca or by an array of Short marca ids, on top of
 * GenericDAO's Integer-keyed operations.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;

import java.util.List;

public interface RedondeoMarcaDAO extends GenericDAO<RedondeoMarca, Integer> {

	List<RedondeoMarca> buscar(Marca marca);

	List<RedondeoMarca> obtenerTodasMarcas(Short[] marcaId);

}
