/*
 * Stores the competing markets, each a service class with an origin and a destination stop. Writes
 * stamp the session user's id and the current time before going to MercadoCompetidoDAO, and borrar
 * sets activo to false and saves it through the DAO update. existe turns the three-argument DAO
 * search into a yes or no answer. buscar takes no class and returns the DAO's list for an origin
 * and destination. Here activo is a Boolean, and updates leave it untouched.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MercadoCompetidoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Competing markets; a delete only marks the row inactive.
 */
@Service("mercadoCompetidoService")
public class MercadoCompetidoServiceImpl implements MercadoCompetidoService {

	@Autowired
	private MercadoCompetidoDAO mercadoCompetidoDAO;

	public List<MercadoCompetido> obtenerTodos() {
		return mercadoCompetidoDAO.obtenerTodos();
	}

	public MercadoCompetido obtenerID(Integer id) {
		return mercadoCompetidoDAO.obtenerID(id);
	}

	@Transactional
	public MercadoCompetido suscribir(MercadoCompetido entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Only inserts force activo to TRUE; actualizacion keeps whatever flag the entity carries.
		entidad.setActivo(Boolean.TRUE);
		return mercadoCompetidoDAO.suscribir(entidad);
	}

	@Transactional
	public MercadoCompetido actualizacion(MercadoCompetido entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is not reset here, so updating a row that borrar made inactive leaves it inactive
		// unless the caller changed the flag.
		return mercadoCompetidoDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(MercadoCompetido entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		mercadoCompetidoDAO.actualizacion(entidad);
	}

	/**
	 * True when the DAO search for this class, origin and destination returns at least one row; an
	 * empty list gives false.
	 */
	public boolean existe(ClaseServicio clase, Parada origem, Parada destino) {
		return !mercadoCompetidoDAO.buscar(clase, origem, destino).isEmpty();
	}

	/**
	 * This overload takes no class argument, and the list comes back as the DAO built it.
	 */
	public List<MercadoCompetido> buscar(Parada origem, Parada destino) {
		return mercadoCompetidoDAO.buscar(origem, destino);
	}
}
