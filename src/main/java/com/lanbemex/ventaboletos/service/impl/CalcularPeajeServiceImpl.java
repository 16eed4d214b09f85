/*
 * A thin service over the toll DAO for route tolls. It finds toll booths within a route's
 * segments, lists the routes with toll booths for a granting body, and inserts toll records for a
 * set of routes.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CalcularPeajeDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CalcularPeajeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("calcularPeajeService")
public class CalcularPeajeServiceImpl implements CalcularPeajeService {

	@Autowired
	private CalcularPeajeDAO calcularPeajeDAO;

	@Override
	public List<Object> buscarCasetasPeajeWithinTramo(Ruta ruta, Integer[] listCasetaPeaje) {
		return calcularPeajeDAO.buscarCasetasPeajeWithinTramo(ruta, listCasetaPeaje);
	}
	
	@Override
	public List<Ruta> buscarRutaWithCasetaPeajeFromOrgao(OrgaoConcedente oc) {
		return calcularPeajeDAO.buscarRutaWithCasetaPeajeFromOrgao(oc);
	}

	/**
	 * rollbackFor adds BusinessException to Spring's default rollback on unchecked exceptions. A
	 * business failure raised by the DAO therefore undoes every insert made for the route list in
	 * this call.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public int[] gerarSQLInserirPeajes(List<Ruta> lsRuta, OrgaoConcedente orgao, boolean usaICMS, Integer[] listCasetaPeaje) throws Exception {
		return calcularPeajeDAO.gerarSQLInserirPeajes(lsRuta, orgao, usaICMS, listCasetaPeaje);
	}
	
}
