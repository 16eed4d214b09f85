/*
 * Thin Spring bean with no interface of its own. It forwards a trip search to CorridaDAO, passing
 * the origin and destination stops, the date range, service class, route and company unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("gp_GestaoPricingService")
public class GP_GestaoPricingService {
	
	@Autowired
	private CorridaDAO corridaDAO;
	
	
	/**
	 * Any filtering, including how null criteria or the date bounds are treated, is done inside
	 * CorridaDAO.buscarCorridas.
	 */
	public List<Corrida> buscarCorridas(Parada origem, Parada destino, Date fechaIniV, Date fechaFinV,
			ClaseServicio claseServicio,  Ruta linea, Empresa empresa) {
		
		return corridaDAO.buscarCorridas(origem, destino, fechaIniV, fechaFinV,
				claseServicio,linea,empresa);
	}

}
