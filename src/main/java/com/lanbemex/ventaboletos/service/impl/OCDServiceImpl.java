/*
 * Runs a search for ReembolsoOcdNotaCreditoVO rows, filtered by two date ranges and an indPago
 * flag, through OCDDAO inside a Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OCDDAO;
import com.lanbemex.ventaboletos.entidad.OCD;
import com.lanbemex.ventaboletos.service.OCDService;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("ocdService")
public class OCDServiceImpl implements OCDService {

	@Autowired
	private OCDDAO ocdDAO;

	
	@Override
	public List<OCD> obtenerTodos() {
		return null;
	}

	@Override
	public OCD obtenerID(Integer id) {
		return null;
	}

	@Override
	public OCD suscribir(OCD entidad) {
		return null;
	}

	@Override
	public OCD actualizacion(OCD entidad) {
		return null;
	}

	@Override
	public void borrar(OCD entidad) {

	}

	/**
	 * REQUIRED joins a transaction the caller already has open, or starts a new one when there is
	 * none, so the query runs the same way from either kind of caller.
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(Date fecInicial, Date fecFinal, Date fecPagamentoInicial, Date fecPagamentoFinal, Boolean indPago) {
		// All five filters are passed to the DAO unchanged, with no null checks or date-order
		// checks here; how a null filter or a reversed range is handled is left to the DAO.
		return ocdDAO.busquedaDatosReembolsoOcdNotaCreditoRS(fecInicial, fecFinal, fecPagamentoInicial, fecPagamentoFinal, indPago);
	}

}
