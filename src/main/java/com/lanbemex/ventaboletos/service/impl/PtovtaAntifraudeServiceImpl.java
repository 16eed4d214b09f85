/*
 * Thin Spring service over the anti-fraud DAO: reads pass through, and each write stamps the
 * entity with the current time and the logged-in user's id before delegating. New records start
 * active, and borrar marks them inactive and saves them through the DAO update call. actualizacion
 * leaves the active flag as the caller sent it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaAntifraudeDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;
import com.lanbemex.ventaboletos.service.PtovtaAntifraudeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaAntifraudeService")
public class PtovtaAntifraudeServiceImpl implements PtovtaAntifraudeService {

	@Autowired
	PtovtaAntifraudeDAO ptovtaAntifraudeServiceDAO;

	@Override
	public List<PtovtaAntifraude> obtenerTodos() {
		return ptovtaAntifraudeServiceDAO.obtenerTodos();
	}
	@Override
	public PtovtaAntifraude obtenerID(Integer id) {
		return ptovtaAntifraudeServiceDAO.obtenerID(id);
	}
	@Transactional
	@Override
	public PtovtaAntifraude suscribir(PtovtaAntifraude entidad) {
		entidad.setActivo(true);
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return ptovtaAntifraudeServiceDAO.suscribir(entidad);
	}
	@Transactional
	@Override
	public PtovtaAntifraude actualizacion(PtovtaAntifraude entidad) {
		// Unlike suscribir and borrar, this path never touches the active flag, so updating an
		// inactive record keeps it inactive.
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return ptovtaAntifraudeServiceDAO.actualizacion(entidad);
	}
	@Transactional
	@Override
	public void borrar(PtovtaAntifraude entidad) {
		entidad.setActivo(false);
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ptovtaAntifraudeServiceDAO.actualizacion(entidad);
	}

}
