package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ParamCostoTarjeta
 *
 */
public interface ParamCostoTarjetaService extends GenericService<ParamCostoTarjeta, Integer> {

	/**
	 * Returns every ParamCostoTarjeta that matches the fields set on the filter entity.
	 */
	List<ParamCostoTarjeta> buscar(ParamCostoTarjeta filter);

}
