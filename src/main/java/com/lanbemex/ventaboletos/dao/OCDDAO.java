/*
 * Declares OCD persistence keyed by Integer, with the same refund query signature as
 * NotaCreditoVendaPacoteDAO, so both yield ReembolsoOcdNotaCreditoVO rows.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OCD;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.Date;
import java.util.List;

public interface OCDDAO extends GenericDAO<OCD, Integer> {

	List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fechaInicio, Date fechaFin,
			Date fechaInicioReembolso, Date fechaFinReembolso, Boolean reembolsado);

}
