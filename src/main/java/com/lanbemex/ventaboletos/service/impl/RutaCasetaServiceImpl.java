/*
 * Spring service that stamps each route-toll record with the logged-in user, the current time and
 * an active flag before saving it through the DAO, and passes deletions straight to the DAO; both
 * run in transactions that roll back on BusinessException.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaCasetaDAO;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.RutaCasetaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rutaCasetaService")
public class RutaCasetaServiceImpl implements RutaCasetaService {

	@Autowired
	private RutaCasetaDAO rutaCasetaDAO;

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public RutaCaseta suscribir(RutaCaseta entidad) throws BusinessException {
		// Requires a logged-in user for the current request.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		// Callers should use the returned instance, which the DAO may replace.
		entidad = rutaCasetaDAO.suscribir(entidad);
		return entidad;
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void deletarRutaCasetasFromRutaSecuenciaId(Integer id, Integer casetaPeajeId) throws BusinessException {
		rutaCasetaDAO.deletarRutaCasetasFromRutaSecuenciaId(id, casetaPeajeId);
	}

}
