/*
 * Data access contract for CoeficienteTarifa entities keyed by Integer, adding one list search by
 * name.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;

import java.util.List;

public interface CoeficienteTarifaDAO extends GenericDAO<CoeficienteTarifa, Integer> {

	List<CoeficienteTarifa> buscar(String nombre);

}
