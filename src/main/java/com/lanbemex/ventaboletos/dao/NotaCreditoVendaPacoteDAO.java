/*
 * Declares NotaCreditoVendaPacote persistence keyed by Integer, plus a refund query that returns
 * ReembolsoOcdNotaCreditoVO rows.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.NotaCreditoVendaPacote;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.Date;
import java.util.List;

public interface NotaCreditoVendaPacoteDAO extends GenericDAO<NotaCreditoVendaPacote, Integer> {

	/**
	 * Takes two start/end date pairs, the second named for the refund, and a Boolean refunded
	 * flag.
	 */
	List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fechaInicio, Date fechaFin,
			Date fechaInicioReembolso, Date fechaFinReembolso, Boolean reembolsado);
}
