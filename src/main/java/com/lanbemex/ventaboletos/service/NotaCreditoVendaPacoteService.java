/*
 * Reads refund credit-note data for package sales, filtered by issue and payment date ranges and a
 * Boolean paid flag.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.Date;
import java.util.List;

public interface NotaCreditoVendaPacoteService {

	//reembolsoocdnotacredito
	List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fecInicial, Date fecFinal,Date fecPagamentoInicial, Date fecPagamentoFinal, Boolean indPago);
}
