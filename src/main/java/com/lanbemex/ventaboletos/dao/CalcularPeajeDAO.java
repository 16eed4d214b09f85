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
	public List<Object> buscarCasetasPeajeWithinTramo(Ruta ruta, Integer[] tramo);
	
	/**
	 * Serach for peages within a tramo or route. If tramo is {0,0}, then it will bring all ruta tramos, if not, it will
	 * search for a single tramo with in a ruta.
	 * 
	 * @throws Exception 
	 */
	public int[] gerarSQLInserirPeajes(List<Ruta> rutas, OrgaoConcedente co, boolean calcularRemover, Integer[] tramo) throws Exception;
	
	/**
	 * Get the rutas from a given OrgaoConcedente
	 * 
	 * @param organoConcedente
	 * @return lista de rutas
	 */
	public List<Ruta> buscarRutaWithCasetaPeajeFromOrgao(OrgaoConcedente organoConcedente);

}
