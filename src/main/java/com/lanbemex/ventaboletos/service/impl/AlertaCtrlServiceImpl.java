/*
 * Validates and saves AlertaCtrl records, each tied to an origin and destination stop and
 * optionally to a route. suscribirActualizar uses RutaService to check that both stops belong to
 * the given route. It then stamps the audit fields and inserts or updates depending on whether the
 * record has an id. borrar deactivates the record instead of deleting it, and the searches
 * delegate to AlertaCtrlDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AlertaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AlertaCtrlService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("alertaCtrlService")
public class AlertaCtrlServiceImpl implements AlertaCtrlService {

	@Autowired
	private AlertaCtrlDAO alertaCtrlDAO;
	@Autowired
	private RutaService rutaService;

	@Override
	public List<AlertaCtrl> obtenerTodos() {
		return alertaCtrlDAO.obtenerTodos();
	}

	@Override
	public AlertaCtrl obtenerID(Integer id) {
		return alertaCtrlDAO.obtenerID(id);
	}

	/**
	 * rollbackFor makes a thrown BusinessException roll the transaction back. Both route checks
	 * run before any write, so nothing is pending when they fail.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public AlertaCtrl suscribirActualizar(AlertaCtrl entidad) throws BusinessException {

		// The stop check applies only when a route is given; without one, origin and destination
		// are saved unchecked. Example: if the origin is on the route but the destination is not,
		// the first check passes and the second throws destinoNoExisteRuta.
		if (entidad.getRuta() != null) {
			if (!rutaService.paradaExisteEnLaRuta(entidad.getOrigem(), entidad.getRuta())) {
				throw new BusinessException("editarAlertaCtrlController.MSG.origenNoExisteRuta");
			}

			if (!rutaService.paradaExisteEnLaRuta(entidad.getDestino(), entidad.getRuta())) {
				throw new BusinessException("editarAlertaCtrlController.MSG.destinoNoExisteRuta");
			}
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		// A null alertactrlId means a new record and goes to suscribir; any existing id goes to
		// actualizacion.
		if (entidad.getAlertactrlId() == null) {
			return alertaCtrlDAO.suscribir(entidad);
		}

		return alertaCtrlDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AlertaCtrl entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		alertaCtrlDAO.actualizacion(entidad);
	}

	@Override
	public List<AlertaCtrl> buscar(Parada origem, Parada destino, Ruta ruta, ClaseServicio claseServicio,
			Integer tiempoAlta, Integer tiempoBaja, BigDecimal percAlta, BigDecimal percBaja) {

		return alertaCtrlDAO.buscar(origem, destino, ruta, claseServicio, tiempoAlta, tiempoBaja, percAlta, percBaja);
	}

	@Override
	public List<AlertaCtrl> buscarCorrida(Corrida corrida) {
		return alertaCtrlDAO.buscarCorrida(corrida);
	}

}
