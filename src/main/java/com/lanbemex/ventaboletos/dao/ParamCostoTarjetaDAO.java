/*
 * Declares ParamCostoTarjeta persistence keyed by Integer, searched with an entity instance as the
 * criterion.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;

import java.util.List;

public interface ParamCostoTarjetaDAO extends GenericDAO<ParamCostoTarjeta, Integer> {
	List<ParamCostoTarjeta> buscar(ParamCostoTarjeta paramCostoTarjeta);
}
