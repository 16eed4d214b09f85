package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

/**
 * Service for ConvenioTransportadora records with Long keys, adding lookup by transportadora and
 * storage of its per-route tariffs.
 */
public interface ConvenioTransportadoraService extends GenericService<ConvenioTransportadora,Long>{

	ConvenioTransportadora buscarPelaTransportadoraId(Long transportadoraId);

	ConvenioTransportadora suscribirActualizar(ConvenioTransportadora ct) throws BusinessException;

	/**
	 * Verifica se<code> ConvenioTransportadora</code> já existe no banco de dados
	 * 
	 * @param convenio
	 * @return True - já existe / False - não existe
	 */
	boolean existe(ConvenioTransportadora convenio);

	/**
	 * Saves the given tariffs as one batch; the boolean reports whether the save went through.
	 */
	boolean gravarTarifasConvenio(List<TarifaConvenioTransport> listTarifas);

	/**
	 * Faz a consulta das tarifas da transportadora nos campos <code> origem_id, destino_id</code>
	 * 
	 * @param convenioTransportadoraId
	 * @param origemId
	 * @param destinoId
	 * @return <code>TarifaConvenioTransport</code>
	 */
	TarifaConvenioTransport buscarTarifaTransportadora(Long convenioTransportadoraId, Integer origemId, Integer destinoId);

}
