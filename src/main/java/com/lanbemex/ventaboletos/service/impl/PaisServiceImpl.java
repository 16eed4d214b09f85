/*
 * Handles Pais records through PaisDAO: reads and the name search pass straight through, and each
 * write first records the logged-in user's id and the current time. Countries are not removed
 * here. borrar sets activo FALSE and saves through actualizacion, while suscribir and
 * actualizacion both set activo TRUE.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PaisDAO;
import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.service.PaisService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paisService")
public class PaisServiceImpl implements PaisService {

	@Autowired
	private PaisDAO paisDAO;

	@Override
	public List<Pais> obtenerTodos() {
		return paisDAO.obtenerTodos();
	}

	@Override
	public Pais obtenerID(Integer id) {
		return paisDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Pais suscribir(Pais entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paisDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Pais actualizacion(Pais entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paisDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Pais entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		paisDAO.actualizacion(entidad);
	}

	/**
	 * The name text goes to the DAO as given, and how it is matched is decided there.
	 */
	@Override
	public List<Pais> buscar(String nombpais) {
		return paisDAO.buscar(nombpais);
	}

}
