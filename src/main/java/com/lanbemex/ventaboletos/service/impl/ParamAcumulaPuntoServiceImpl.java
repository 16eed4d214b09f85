/*
 * Service for ParamAcumulaPunto records. Reads and the origin, destination and date search go
 * straight to ParamAcumulaPuntoDAO. Each write stamps the user id from UsuarioLogado, the current
 * time and the activo flag before calling the DAO. Deletion is soft, done through actualizacion
 * with activo FALSE.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamAcumulaPuntoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;
import com.lanbemex.ventaboletos.service.ParamAcumulaPuntoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramAcumulaPuntoService")
public class ParamAcumulaPuntoServiceImpl implements ParamAcumulaPuntoService {

	@Autowired
	private ParamAcumulaPuntoDAO paramAcumulaPuntoDAO;

	@Override
	public List<ParamAcumulaPunto> obtenerTodos() {
		return paramAcumulaPuntoDAO.obtenerTodos();
	}

	@Override
	public ParamAcumulaPunto obtenerID(Integer id) {
		return paramAcumulaPuntoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ParamAcumulaPunto suscribir(ParamAcumulaPunto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paramAcumulaPuntoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParamAcumulaPunto actualizacion(ParamAcumulaPunto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The update also forces activo to TRUE, so saving an inactive record makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);
		return paramAcumulaPuntoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParamAcumulaPunto entidad) {
		// The row is kept: only activo turns FALSE, with user and time restamped, and the save
		// goes through actualizacion.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		paramAcumulaPuntoDAO.actualizacion(entidad);
	}

	@SuppressWarnings("unchecked")
    @Override
    public List<ParamAcumulaPunto> buscar(Parada origem, Parada destino, Date ini, Date fim) {
            // Filters by origin stop, destination stop and the ini to fim date range, all passed
            // unchanged to the DAO.
            return paramAcumulaPuntoDAO.buscar(origem, destino, ini, fim);
    }

}
