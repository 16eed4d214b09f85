/*
 * Declares OperadorEmbarcadaLinha persistence keyed by Long, listing lines by operator entity or
 * building route results from an Integer operator id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaLinha;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;

import java.util.List;

public interface OperadorEmbarcadaLinhaDAO extends GenericDAO<OperadorEmbarcadaLinha, Long> {

	public List<OperadorEmbarcadaLinha> buscarPorOperador(OperadorEmbarcada operadorEmbarcada);
	
	public List<RutaVO> getListaRutaVO(Integer operadorId);
	
	/**
	 * Returns only Integer values, the reduced counterpart of getListaRutaVO for the same operator
	 * id.
	 */
	public List<Integer> getListaResumidaRutaVO(Integer operadorId);

}
