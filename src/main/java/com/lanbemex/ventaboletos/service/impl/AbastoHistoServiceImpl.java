/*
 * Spring service registered as abastoHistoService whose borrarLosQueTienenAIDF passes the given
 * Aidf to the AbastoHistoDAO method of the same name.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AbastoHistoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoHisto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.service.AbastoHistoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("abastoHistoService")
public class AbastoHistoServiceImpl implements AbastoHistoService {
	
	@Autowired
	private AbastoHistoDAO abastoHistoDAO;

	@Override
	public List<AbastoHisto> obtenerTodos() {
		return null;
	}

	@Override
	public AbastoHisto obtenerID(Long id) {
		return null;
	}

	@Override
	public AbastoHisto suscribir(AbastoHisto entidad) {
		return null;
	}

	@Override
	public AbastoHisto actualizacion(AbastoHisto entidad) {
		return null;
	}

	@Override
	public void borrar(AbastoHisto entidad) {

	}

	@Override
	public void borrarLosQueTienenAIDF(Aidf aidf) {
		// The whole operation is done by the DAO. This class adds no user stamp, no check on the
		// Aidf and no transaction boundary of its own.
		this.abastoHistoDAO.borrarLosQueTienenAIDF(aidf);

	}
}
