/*
 * Service for ParamCanjePunto records. Reads and the origin, destination and date search go
 * straight to ParamCanjePuntoDAO. Each write stamps the user id from UsuarioLogado, the current
 * time and the activo flag before calling the DAO. Deletion is soft, done through actualizacion
 * with activo FALSE.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamCanjePuntoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;
import com.lanbemex.ventaboletos.service.ParamCanjePuntoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramCanjePuntoService")
public class ParamCanjePuntoServiceImpl implements ParamCanjePuntoService {

	@Autowired
	private ParamCanjePuntoDAO paramCanjePuntoDAO;

	@Override
	public List<ParamCanjePunto> obtenerTodos() {
		return paramCanjePuntoDAO.obtenerTodos();
	}

	@Override
	public ParamCanjePunto obtenerID(Integer id) {
		return paramCanjePuntoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ParamCanjePunto suscribir(ParamCanjePunto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paramCanjePuntoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParamCanjePunto actualizacion(ParamCanjePunto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The update also forces activo to TRUE, so saving an inactive record makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);
		return paramCanjePuntoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParamCanjePunto entidad) {
		// The row is kept: only activo turns FALSE, with user and time restamped, and the save
		// goes through actualizacion.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		paramCanjePuntoDAO.actualizacion(entidad);
	}

	@SuppressWarnings("unchecked")
    @Override
    public List<ParamCanjePunto> buscar(Parada origem, Parada destino, Date ini, Date fim) {
            // Filters by origin stop, destination stop and the ini to fim date range, all passed
            // unchanged to the DAO.
            return paramCanjePuntoDAO.buscar(origem, destino, ini, fim);
    }

}
