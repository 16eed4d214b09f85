/*
 * Service for the records that tie a Tramo to a ClaseServicio with a travel time, passing reads
 * and writes to TramoServicioDAO. Every write stamps the logged-in user's id, the current time and
 * the active flag. Deletion is a soft delete: the flag is cleared and the row is saved through the
 * DAO update. generarTramoTiempo is the one composite step. It finds or creates the Tramo through
 * TramoService and TramoDAO, then stores its time for a class through this class's own suscribir,
 * all in one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.dao.TramoServicioDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tramoServicioService")
public class TramoServicioServiceImpl implements TramoServicioService {

	@Autowired
	private TramoServicioDAO tramoServicioDAO;

	/**
	 * Used to look up an existing Tramo and to build the description text of a new one.
	 */
	@Autowired
	private TramoService tramoService;

	@Autowired
	private TramoDAO tramoDAO;

	@Override
	public List<TramoServicio> obtenerTodos() {
		return tramoServicioDAO.obtenerTodos();
	}

	@Override
	public TramoServicio obtenerID(Integer id) {
		return tramoServicioDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public TramoServicio suscribir(TramoServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tramoServicioDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public TramoServicio actualizacion(TramoServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tramoServicioDAO.actualizacion(entidad);
	}

	/**
	 * The row is kept: it is marked inactive and saved with update, not removed from storage.
	 */
	@Transactional
	@Override
	public void borrar(TramoServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tramoServicioDAO.actualizacion(entidad);
	}

	@Override
	public List<TramoServicio> buscarPorTramo(Tramo tramo) {
		return tramoServicioDAO.buscarPorTramo(tramo);
	}

	/**
	 * Sends both the Tramo and the class to the DAO's two-argument buscarPorTramo, narrowing the
	 * plain per-Tramo search.
	 */
	@Override
	public List<TramoServicio> buscarPorTramoServico(Tramo tramo, ClaseServicio clase) {
		return tramoServicioDAO.buscarPorTramo(tramo, clase);
	}

	@Override
	public TramoServicio buscar(Parada origen, Parada destino, Via via, ClaseServicio clase) {
		return tramoServicioDAO.buscar(origen, destino, via, clase);
	}

	/**
	 * Returns true only when no TramoServicio existed for this origin, destination, via and class
	 * and a new one was created. An existing record is left as it is, so a different
	 * tiempoRecorrido passed for it is not saved and the result is false.
	 */
	@Override
	@Transactional
	public boolean generarTramoTiempo(Parada origen, Parada destino, Via via, BigDecimal kmsReal, Date tiempoRecorrido, ClaseServicio claseServicio) {

		TramoServicio tramoServicio = tramoServicioDAO.buscar(origen, destino, via, claseServicio);

		Tramo tramo = null;

		if (tramoServicio == null) {
			tramo = tramoService.buscar(origen, destino, via);

			// kmsReal is used only on this path, when the Tramo itself must be created; an
			// existing Tramo keeps its own distance.
			if (tramo == null) {
				tramo = new Tramo();
				tramo.setDesctramo(tramoService.gerarDescripcionTramo(origen, destino, via));
				tramo.setOrigem(origen);
				tramo.setDestino(destino);
				tramo.setKmReal(kmsReal);
				tramo.setVia(via);
				tramo.setActivo(Boolean.TRUE);
				tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramo.setFecmodif(new Date());

				// The Tramo returned by the DAO, not the local instance, is the one linked to the
				// new TramoServicio below.
				tramo = tramoDAO.suscribir(tramo);
			}

			tramoServicio = new TramoServicio();
			tramoServicio.setClaseServicio(claseServicio);
			tramoServicio.setTramo(tramo);
			tramoServicio.setTiemporecorrido(tiempoRecorrido);

			// Goes through suscribir so the new record gets the same user, time and active stamps
			// as any other insert, inside the transaction already open here.
			tramoServicio = suscribir(tramoServicio);

			return true;
		}

		return false;
	}

	@Override
	public boolean existenTiemposTramosEsquema(Integer esquemaCorridaId) {
		return tramoServicioDAO.existenTiemposTramosEsquema(esquemaCorridaId);
	}
}
