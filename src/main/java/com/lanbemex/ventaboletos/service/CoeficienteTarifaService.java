/*
 * Standalone service contract for CoeficienteTarifa, with its own list, lookup, create, update and
 * delete methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

import java.util.List;

public interface CoeficienteTarifaService {
	List<CoeficienteTarifa> obtenerTodos();
	
	CoeficienteTarifa obtenerID(Integer id);

	CoeficienteTarifa suscribir(CoeficienteTarifa coeficienteTarifa);
	
	CoeficienteTarifa actualizacion(CoeficienteTarifa coeficienteTarifa);
	
	/**
	 * Declares RegistroConDependenciaException, unlike the other methods here.
	 */
	void borrar(CoeficienteTarifa coeficienteTarifa) throws RegistroConDependenciaException;
}
