/*
 * Spring service for MotivocancelacionEquivalencia records, which relate a ComisionistaExterno to
 * a MotivoCancelacion. Reads and both searches go straight to the DAO. Inserts, updates and
 * deletes first stamp the logged user's id, the current time and the active flag, then run under
 * @Transactional. Deletion is an update that clears the flag.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MotivocancelacionEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;
import com.lanbemex.ventaboletos.service.MotivocancelacionEquivalenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("motivocancelacionEquivalenciaService")
public class MotivocancelacionEquivalenciaServiceImpl implements MotivocancelacionEquivalenciaService {
	
	@Autowired
	private MotivocancelacionEquivalenciaDAO motivocancelacionEquivalenciaDAO;

	@Override
	public List<MotivocancelacionEquivalencia> obtenerTodos() {
		return motivocancelacionEquivalenciaDAO.obtenerTodos();
	}

	@Override
	public MotivocancelacionEquivalencia obtenerID(Integer id) {
		return motivocancelacionEquivalenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MotivocancelacionEquivalencia suscribir(MotivocancelacionEquivalencia entidad) {
		// The user id comes from the logged user. If none is returned, the chained call throws
		// before the DAO is reached.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return motivocancelacionEquivalenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MotivocancelacionEquivalencia actualizacion(MotivocancelacionEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updates always set activo to true, so saving an inactive equivalence reactivates it.
		entidad.setActivo(true);
		return motivocancelacionEquivalenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MotivocancelacionEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Removal goes through actualizacion with activo false, keeping the record.
		entidad.setActivo(false);
		motivocancelacionEquivalenciaDAO.actualizacion(entidad);
	}

	@Override
	public List<MotivocancelacionEquivalencia> buscar(ComisionistaExterno comisionistaExterno, MotivoCancelacion motivoCancelacion) {
		// Both filter objects are forwarded unchanged, with no null check in this layer.
		return motivocancelacionEquivalenciaDAO.buscar(comisionistaExterno, motivoCancelacion);
	}

	@Override
	public List<MotivocancelacionEquivalencia> buscarEquivalencia(MotivocancelacionEquivalencia motivoCancelacionEquivalencia) {
		// The whole equivalence entity is passed as the search criterion. Which of its fields are
		// matched is decided by the DAO.
		return motivocancelacionEquivalenciaDAO.buscarEquivalencia(motivoCancelacionEquivalencia);
	}

}
