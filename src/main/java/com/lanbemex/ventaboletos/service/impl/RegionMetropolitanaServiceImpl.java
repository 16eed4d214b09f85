/*
 * Service for RegionMetropolitana records that passes reads to RegionMetropolitanaDAO and stamps
 * audit fields before writes. Each write sets the logged-in user's id and the current time and
 * sets activo: true on suscribir and actualizacion, false on borrar. It then calls the DAO inside
 * a Spring transaction, and borrar keeps the row by saving it through actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RegionMetropolitanaDAO;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.service.RegionMetropolitanaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("regionMetropolitanaService")
public class RegionMetropolitanaServiceImpl implements RegionMetropolitanaService {

	@Autowired
	private RegionMetropolitanaDAO regionMetropolitanaDAO;
	
	@Override
	public List<RegionMetropolitana> obtenerTodos() {
		return regionMetropolitanaDAO.obtenerTodos();
	}

	@Override
	public RegionMetropolitana obtenerID(Long id) {
		// The lookup takes a Long id, while the other services in this package take Integer ids.
		return regionMetropolitanaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public RegionMetropolitana suscribir(RegionMetropolitana entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return regionMetropolitanaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RegionMetropolitana actualizacion(RegionMetropolitana entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Re-marks the region active on every update, which undoes an earlier borrar.
		entidad.setActivo(Boolean.TRUE);
		return regionMetropolitanaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RegionMetropolitana entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Nothing is returned; the caller's entity object now carries the inactive flag and the
		// new audit values.
		regionMetropolitanaDAO.actualizacion(entidad);
	}

}
