/*
 * Stores and looks up service-class equivalences through ClaseservicioEquivalenciaDAO. Reads and
 * both searches are forwarded unchanged. Each write first records who made the change and when,
 * then sets the active flag: true on create and update, false on delete. borrar saves the inactive
 * record through the DAO update, so nothing is physically deleted.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClaseservicioEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.service.ClaseservicioEquivalenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("claseservicioEquivalenciaService")
public class ClaseservicioEquivalenciaServiceImpl implements ClaseservicioEquivalenciaService {

	@Autowired
	private ClaseservicioEquivalenciaDAO claseservicioEquivalenciaDAO;

	@Override
	public List<ClaseservicioEquivalencia> obtenerTodos() {
		return claseservicioEquivalenciaDAO.obtenerTodos();
	}

	@Override
	public ClaseservicioEquivalencia obtenerID(Integer id) {
		return claseservicioEquivalenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ClaseservicioEquivalencia suscribir(ClaseservicioEquivalencia entidad) {
		// The user id and time are overwritten from the current session and clock on every call,
		// replacing any values the caller set.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return claseservicioEquivalenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ClaseservicioEquivalencia actualizacion(ClaseservicioEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return claseservicioEquivalenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ClaseservicioEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Deleting marks the equivalence inactive and updates it; later queries must filter on the
		// flag to hide it.
		entidad.setActivo(false);
		claseservicioEquivalenciaDAO.actualizacion(entidad);
	}

	@Override
	public List<ClaseservicioEquivalencia> buscar(ClaseServicio claseServicio, ComisionistaExterno comisionistaExterno) {
		
		// The pair of service class and external commission agent is handed to the DAO as the
		// search key.
		return claseservicioEquivalenciaDAO.buscar(claseServicio, comisionistaExterno);
	}

	@Override
	public List<ClaseservicioEquivalencia> buscarEquivalencia(ClaseservicioEquivalencia claseServicioEquivalencia) {
		
		// The whole equivalence entity is passed as the search criteria; which of its fields are
		// matched is decided by the DAO.
		return claseservicioEquivalenciaDAO.buscarEquivalencia(claseServicioEquivalencia);
	}

}
