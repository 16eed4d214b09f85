/*
 * Declares toll operations with no base interface: finding toll booths within a route, listing
 * routes with booths for a grantor body, and generating inserts for a route list. Booth ids travel
 * as an Integer array.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

public interface CalcularPeajeService {

	List<Object> buscarCasetasPeajeWithinTramo(Ruta ruta, Integer[] listCasetaPeaje);

	List<Ruta> buscarRutaWithCasetaPeajeFromOrgao(OrgaoConcedente orgao);

	/**
	 * Returns an int array and declares a bare Exception; the usaICMS flag and the booth id array
	 * go with the route list and grantor body.
	 */
	int[] gerarSQLInserirPeajes(List<Ruta> lsRuta, OrgaoConcedente orgao, boolean usaICMS, 
			Integer[] listCasetaPeaje) throws Exception;

}
