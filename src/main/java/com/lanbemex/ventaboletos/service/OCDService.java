/*
 * OCD service keyed by Integer, adding the same refund credit-note query signature as the
 * package-sale credit-note service, over issue and payment date ranges.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OCD;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.Date;
import java.util.List;

public interface OCDService extends GenericService<OCD, Integer> {
	//reembolsoocdnotacredito
		List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fecInicial, Date fecFinal,
				Date fecPagamentoInicial, Date fecPagamentoFinal, Boolean indPago);
}
