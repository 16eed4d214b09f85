/*
 * Service for ParamCompraPunto records. Reads and two date-range searches go straight to
 * ParamCompraPuntoDAO. Each write stamps the user id from UsuarioLogado, the current time and the
 * activo flag before calling the DAO. Deletion is soft, done through actualizacion with activo
 * FALSE.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamCompraPuntoDAO;
import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;
import com.lanbemex.ventaboletos.service.ParamCompraPuntoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramCompraPuntoService")
public class ParamCompraPuntoServiceImpl implements ParamCompraPuntoService {

	@Autowired
	private ParamCompraPuntoDAO paramCompraPuntoDAO;

	@Override
	public List<ParamCompraPunto> obtenerTodos() {
		return paramCompraPuntoDAO.obtenerTodos();
	}

	@Override
	public ParamCompraPunto obtenerID(Integer id) {
		return paramCompraPuntoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ParamCompraPunto suscribir(ParamCompraPunto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paramCompraPuntoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParamCompraPunto actualizacion(ParamCompraPunto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The update also forces activo to TRUE, so saving an inactive record makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);
		return paramCompraPuntoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParamCompraPunto entidad) {
		// The row is kept: only activo turns FALSE, with user and time restamped, and the save
		// goes through actualizacion.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		paramCompraPuntoDAO.actualizacion(entidad);
	}

	@SuppressWarnings("unchecked")
    @Override
    public List<ParamCompraPunto> buscar(Date ini, Date fim) {
            // Searches by the ini to fim date range only.
            return paramCompraPuntoDAO.buscar(ini, fim);
    }

	@SuppressWarnings("unchecked")
	@Override
	public List<ParamCompraPunto> buscar(Date ini, Date fim, Integer cantPuntos, BigDecimal costoPunto) {
		// Narrows the date-range search by cantPuntos and costoPunto as well, all passed unchanged
		// to the DAO.
		return paramCompraPuntoDAO.buscar(ini, fim, cantPuntos, costoPunto);
	}

}
