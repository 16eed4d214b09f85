package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

/**
 * DAO Interface do calculo do pedagio 
 */
public interface CalcularPeajeDAO {
	
	/**
	 * Search for peages that exist within a tramo. 
	 */
	public List<Object> buscarCasetasPeajeWithinTramo(Ruta ruta, Integer[] listCasetaPeaje);
	
	/**
	 * Serach for peages within a tramo or route. If listCasetaPeaje is null, every caseta of the ruta is used; if not,
	 * only the listed casetas.
	 * 
	 * @throws Exception 
	 */
	public int[] gerarSQLInserirPeajes(List<Ruta> rutas, OrgaoConcedente co, boolean usaICMS, Integer[] listCasetaPeaje) throws Exception;
	
	/**
	 * Get the rutas from a given OrgaoConcedente
	 * 
	 * @param organoConcedente
	 * @return lista de rutas
	 */
	public List<Ruta> buscarRutaWithCasetaPeajeFromOrgao(OrgaoConcedente organoConcedente);

}
