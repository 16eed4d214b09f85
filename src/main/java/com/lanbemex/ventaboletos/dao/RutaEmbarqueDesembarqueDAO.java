/*
 * Declares one lookup that returns the RutaEmbarqueDesembarque list for a Ruta, on top of
 * GenericDAO's Integer key.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;

import java.util.List;

public interface RutaEmbarqueDesembarqueDAO extends GenericDAO<RutaEmbarqueDesembarque, Integer> {

	public List<RutaEmbarqueDesembarque> obtenerPorRuta(Ruta ruta);
		
}
