/*
 * Persists general fare history rows through TarifaHistDAO. Each write method first stamps the
 * logged-in user's id, the current time and the activo flag on the given entity, then passes it to
 * the DAO. Reads pass straight through.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaHistDAO;
import com.lanbemex.ventaboletos.entidad.TarifaHist;
import com.lanbemex.ventaboletos.service.TarifaHistService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaHistService")
public class TarifaHistServiceImpl implements TarifaHistService {

	@Autowired
	private TarifaHistDAO tarifaHistDAO;
	
	@Override
	public List<TarifaHist> obtenerTodos() {
		return tarifaHistDAO.obtenerTodos();
	}

	@Override
	public TarifaHist obtenerID(Integer id) {
		return tarifaHistDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TarifaHist suscribir(TarifaHist entidad) {
		// These stamps overwrite any user, time or active flag the caller set, so inserts and
		// updates always store activo true.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaHistDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarifaHist actualizacion(TarifaHist entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return tarifaHistDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarifaHist entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// borrar hands the DAO an entity already flagged inactive, with a fresh user and time.
		entidad.setActivo(false);
		tarifaHistDAO.borrar(entidad);
	}

}
