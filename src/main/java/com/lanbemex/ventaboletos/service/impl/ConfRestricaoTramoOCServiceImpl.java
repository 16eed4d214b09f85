/*
 * Service layer for ConfRestricaoTramoOC records, each holding an origem and a destino Parada.
 * Reads go straight to ConfRestricaoTramoOCDAO. Writes stamp the logged user's id, the current
 * time and activo, then call the DAO in a transaction. obtenerTramoOCTodos prepares an unsaved
 * entry whose origem and destino both come from a single ParadaService lookup. borrar deactivates
 * the entry through the update call.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoTramoOCDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConfRestricaoTramoOCService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "confRestricaoTramoOCService")
public class ConfRestricaoTramoOCServiceImpl implements ConfRestricaoTramoOCService {

	@Autowired
	ConfRestricaoTramoOCDAO confRestricaoTramoOCDAO;

	@Autowired
	private ParadaService paradaService;

	@Override
	public List<ConfRestricaoTramoOC> obtenerTodos() {
		return confRestricaoTramoOCDAO.obtenerTodos();
	}

	@Override
	public ConfRestricaoTramoOC obtenerID(Integer id) {
		return confRestricaoTramoOCDAO.obtenerID(id);
	}

	/**
	 * Returns a stamped, active entry that has not been saved; it must go through suscribir to
	 * reach the DAO.
	 */
	@Override
	public ConfRestricaoTramoOC obtenerTramoOCTodos() {
		ConfRestricaoTramoOC entidad = new ConfRestricaoTramoOC();
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		// -1 stands for "all" paradas, used as both origin and destination
		Parada parada = paradaService.obtenerID(-1);
		// origem and destino receive the same Parada instance, so changing one through this object
		// also changes the other until one of them is reassigned.
		entidad.setOrigem(parada);
		entidad.setDestino(parada);
		return entidad;
	}

	@Override
	@Transactional
	public ConfRestricaoTramoOC suscribir(ConfRestricaoTramoOC entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoTramoOCDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfRestricaoTramoOC actualizacion(ConfRestricaoTramoOC entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoTramoOCDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConfRestricaoTramoOC entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoTramoOCDAO.actualizacion(entidad);
	}

}
