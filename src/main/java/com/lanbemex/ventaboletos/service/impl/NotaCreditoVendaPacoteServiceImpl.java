/*
 * Passes the refund and credit note query straight to NotaCreditoVendaPacoteDAO, with two date
 * ranges and a paid flag, and returns its rows unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.NotaCreditoVendaPacoteDAO;
import com.lanbemex.ventaboletos.service.NotaCreditoVendaPacoteService;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("notaCreditoVendaPacoteService")
public class NotaCreditoVendaPacoteServiceImpl implements NotaCreditoVendaPacoteService {

	@Autowired
	private NotaCreditoVendaPacoteDAO notaCreditoVendaPacoteDAO;
	
	@Override
	public List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fecInicial, Date fecFinal, 
			Date fecPagamentoInicial, Date fecPagamentoFinal, Boolean indPago) {
		// The arguments go through in the same order. Null dates or a null flag are not defaulted
		// or checked here.
		return notaCreditoVendaPacoteDAO.busquedaDatosReembolsoOcdNotaCreditoRS(fecInicial, fecFinal, 
				 fecPagamentoInicial, fecPagamentoFinal, indPago);		
	}
	
}
