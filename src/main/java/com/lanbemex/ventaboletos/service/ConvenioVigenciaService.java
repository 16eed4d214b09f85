package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;

import java.util.Date;
import java.util.List;

/**
 * Service for ConvenioVigencia periods, keyed by Integer, which a Convenio uses to bound its
 * validity by dates.
 */
public interface ConvenioVigenciaService extends GenericService<ConvenioVigencia, Integer> {

	/**
	 * Faz a busca das Vigencias cadastrados entre as datas iniciais e finais
	 * 
	 * @param vigencia
	 * @return List<ConvenioVigencia>
	 */
	public List<ConvenioVigencia> buscarPorVigencias(ConvenioVigencia vigencia);
	
	/**
	 * Decides whether a vigencia with these start and end dates may be saved for the convenio.
	 */
	public Boolean podeSalvar(Convenio convenio, ConvenioVigencia convenioVigencia, Date dataInicial, Date dataFinal);
	
	public void borrar(List<ConvenioVigencia> pricingVigenciaList);

}
