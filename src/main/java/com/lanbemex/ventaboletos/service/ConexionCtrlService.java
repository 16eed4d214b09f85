/*
 * Service contract for ConexionCtrl, with origin and destination searches, a list call,
 * pricing-related queries and loading of registered connections as ParadaVOConexionRuta.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.List;

public interface ConexionCtrlService extends GenericService<ConexionCtrl, Long> {
	List<ConexionCtrl> buscarConexionesCtrl(Integer origenId, Integer destinoId);
	void suscribirTodos(List<ConexionCtrl> conexionCtrl);
	public List<ConexionCtrl> buscarTodasConexionesCtrlPricing();
	List<ParadaVOConexionRuta> carregarConexoesCadastradas(Long conexionCtrlId);
	void limparPesquisaPricingConexao(Integer pricingId);

	/**
	 * Overload of carregarConexoesCadastradas that adds origenId and destinoId to the Long control
	 * id.
	 */
	List<ParadaVOConexionRuta> carregarConexoesCadastradas(Integer origenId, Integer destinoId, Long conexionctrlId);
}
