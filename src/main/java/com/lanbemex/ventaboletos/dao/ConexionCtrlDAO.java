/*
 * Data access contract for ConexionCtrl entities keyed by Long, adding searches by origin and
 * destination, a pricing listing, two overloads returning ParadaVOConexionRuta value objects, and
 * a clearing call by pricing id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.List;

public interface ConexionCtrlDAO extends GenericDAO<ConexionCtrl, Long> {

	
	/**
	 * Origin and destination ids are Integer, while ConexionCtrl itself is keyed by Long.
	 */
	public List<ConexionCtrl> buscarConexionesCtrl(Integer origenId, Integer destinoId);

	public List<ConexionCtrl> buscarTodasConexionesCtrlPricing();

	/**
	 * Overloaded: this form takes one Long connection id, the next takes origin, destination and a
	 * ConexionCtrl id together.
	 */
	public List<ParadaVOConexionRuta> carregarConexoesCadastradas(Long idConexion);

	public List<ParadaVOConexionRuta> carregarConexoesCadastradas(Integer origenId, Integer destinoId, Long conexionctrlId);

	/**
	 * Takes an Integer pricing id and returns void.
	 */
	public void limparPesquisaPricingConexao(Integer pricingId);

}
