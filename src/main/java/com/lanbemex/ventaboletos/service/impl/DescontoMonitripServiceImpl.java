/*
 * Provides audited persistence and lookups for DescontoMonitrip. Writes stamp the logged user's
 * id, the current time and the active flag before delegating to the DAO. Deletion is a soft update
 * with activo false, and two finders query by tipo and dis.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DescontoMonitripDAO;
import com.lanbemex.ventaboletos.entidad.DescontoMonitrip;
import com.lanbemex.ventaboletos.service.DescontoMonitripService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("descontoMonitripService")
public class DescontoMonitripServiceImpl implements DescontoMonitripService {

	@Autowired private DescontoMonitripDAO descontoMonitripoDAO;
	
	@Override
	public List<DescontoMonitrip> obtenerTodos() {
		return descontoMonitripoDAO.obtenerTodos();
	}

	@Override
	public DescontoMonitrip obtenerID(Integer id) {
		return descontoMonitripoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public DescontoMonitrip suscribir(DescontoMonitrip entidad) {
		// Needs a logged user, because its id is read without a null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return descontoMonitripoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public DescontoMonitrip actualizacion(DescontoMonitrip entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is forced to true, so an update brings a soft-deleted row back.
		entidad.setActivo(true);
		return descontoMonitripoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(DescontoMonitrip entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		descontoMonitripoDAO.actualizacion(entidad);
	}

	@Override
	public DescontoMonitrip buscar(String tipo, String dis) {
		// Returns a single entity for the pair of tipo and dis, while buscarPorDis returns a list
		// of entities matching dis alone.
		return descontoMonitripoDAO.buscar(tipo, dis);
	}
	
	@Override
	public List<DescontoMonitrip> buscarPorDis(String dis) {
		return descontoMonitripoDAO.buscarPorDis(dis);
	}
	
	

}
