/*
 * Contract for RutaEmbarqueDesembarque entities with Integer keys, adding a lookup of the entries
 * for one Ruta.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;

import java.util.List;

public interface RutaEmbarqueDesembarqueService extends GenericService<RutaEmbarqueDesembarque, Integer> {

	public List<RutaEmbarqueDesembarque> obtenerPorRuta(Ruta ruta);
	
}
