/*
 * Spring service for EsquemaCorridaInfo records that delegates reads to EsquemaCorridaInfoDAO and
 * stamps audit fields on each write. suscribir and actualizacion set the logged-in user's id, the
 * current time and activo true before saving. borrar is a logical delete: it sets activo false and
 * saves through the DAO's actualizacion. The three write methods are transactional.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaInfoDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaInfo;
import com.lanbemex.ventaboletos.service.EsquemaCorridaInfoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaCorridaInfoService")
public class EsquemaCorridaInfoServiceImpl implements EsquemaCorridaInfoService {

	@Autowired
	private EsquemaCorridaInfoDAO esquemaCorridaInfoDAO;

	public List<EsquemaCorridaInfo> obtenerTodos() {
		return esquemaCorridaInfoDAO.obtenerTodos();
	}

	public EsquemaCorridaInfo obtenerID(Integer id) {
		return esquemaCorridaInfoDAO.obtenerID(id);
	}

	@Transactional
	public EsquemaCorridaInfo suscribir(EsquemaCorridaInfo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaCorridaInfoDAO.suscribir(entidad);
	}

	@Transactional
	public EsquemaCorridaInfo actualizacion(EsquemaCorridaInfo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing activo true means an update also reactivates a row that borrar had deactivated.
		entidad.setActivo(Boolean.TRUE);
		return esquemaCorridaInfoDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(EsquemaCorridaInfo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		esquemaCorridaInfoDAO.actualizacion(entidad);
	}

	public List<EsquemaCorridaInfo> obtenerPorEsquemaCorrida(
			EsquemaCorrida esquemaCorrida) {
		return esquemaCorridaInfoDAO.obtenerPorEsquemaCorrida(esquemaCorrida);
	}

}
