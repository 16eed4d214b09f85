/*
 * Keeps ParadaEquivalencia rows through ParadaEquivalenciaDAO and stamps each write with the
 * logged-in user's id and the current time. Inserts and updates set activo TRUE. borrar sets it
 * FALSE and writes through actualizacion, so nothing is physically removed. Two searches pass
 * through to the DAO: one by Parada, ComisionistaExterno and equivalencia text together, and one
 * by the text alone.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParadaEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEquivalencia;
import com.lanbemex.ventaboletos.service.ParadaEquivalenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paradaEquivalenciaService")
public class ParadaEquivalenciaServiceImpl implements ParadaEquivalenciaService {

	@Autowired
	private ParadaEquivalenciaDAO paradaEquivalenciaDAO;

	@Override
	public List<ParadaEquivalencia> obtenerTodos() {
		return paradaEquivalenciaDAO.obtenerTodos();
	}

	@Override
	public ParadaEquivalencia obtenerID(Integer id) {
		return paradaEquivalenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ParadaEquivalencia suscribir(ParadaEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Because activo is forced to TRUE here and in actualizacion, any value the caller set for
		// it is replaced on save.
		entidad.setActivo(Boolean.TRUE);
		return paradaEquivalenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParadaEquivalencia actualizacion(ParadaEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paradaEquivalenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParadaEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// This is a soft delete: the row is kept and only its activo flag and audit fields change.
		paradaEquivalenciaDAO.actualizacion(entidad);
	}

	/**
	 * All three criteria go to the DAO unchanged, and the DAO decides which of them may be null
	 * and how the text is matched.
	 */
	@Override
	public List<ParadaEquivalencia> buscar(Parada parada, ComisionistaExterno comisionistaExterno,
			String equivalencia) {
		return paradaEquivalenciaDAO.buscar(parada, comisionistaExterno, equivalencia);
	}

	/**
	 * Takes only the equivalencia text, so no Parada or ComisionistaExterno is passed to the DAO.
	 */
	@Override
	public List<ParadaEquivalencia> buscarEquivalencia(String equivalencia) {
		return paradaEquivalenciaDAO.buscarEquivalencia(equivalencia);
	}

}
