/*
 * Spring service for run-control records, delegating to CorridaCtrlDAO. Writes stamp the user, the
 * time and the active flag. Unlike most services here, they still save when no user is logged in.
 * One buscar overload finds a record by route, service class, brand, time and extra-floor flag.
 * The other finds it by run id, origin and destination stops, class and brand.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.CorridaCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("corridaCtrlService")
public class CorridaCtrlServiceImpl implements CorridaCtrlService {

	@Autowired
	private CorridaCtrlDAO corridaCtrlDAO;

	@Override
	public CorridaCtrl obtenerID(Integer id) {
		return corridaCtrlDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CorridaCtrl suscribir(CorridaCtrl entidad) {
		// With no logged user, the insert is stored with a null user id.
		Integer usuarioId = null;
		if (UsuarioLogado.getUsuarioLogado() != null) {
			usuarioId = UsuarioLogado.getUsuarioLogado()
					.getUsuarioId();
		}
		entidad.setUsuarioId(usuarioId);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return corridaCtrlDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CorridaCtrl actualizacion(CorridaCtrl entidad) {
		// The fallback differs from suscribir: with no logged user, the update is stamped with
		// user id 1 instead of null.
		Integer usuarioId = 1;
		if (UsuarioLogado.getUsuarioLogado() != null) {
			usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		}
		entidad.setUsuarioId(usuarioId);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return corridaCtrlDAO.actualizacion(entidad);
	}

	@Override
	public CorridaCtrl buscar(Ruta ruta, ClaseServicio claseServicio,
			Marca marca, Date horario, boolean pisoExtra) {
		return corridaCtrlDAO.buscar(ruta, claseServicio, marca, horario,
				pisoExtra);
	}

	@Override
	public CorridaCtrl buscar(final Integer corridaId, final Parada origem,
			final Parada destino, final ClaseServicio claseServicio,
			final Marca marca) {
		return corridaCtrlDAO.buscar(corridaId, origem, destino, claseServicio,
				marca);
	}

}
