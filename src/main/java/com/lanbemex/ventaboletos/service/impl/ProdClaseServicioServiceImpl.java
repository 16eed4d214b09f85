/*
 * Passes lookups for ProdClaseServicio records to ProdClaseServicioDAO and stamps each write with
 * the logged-in user's id and the current time. Its activity flag is a Boolean: suscribir and
 * actualizacion set it to TRUE, and borrar sets it to FALSE and saves through the DAO's update, so
 * a delete keeps the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdClaseServicioDAO;
import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;
import com.lanbemex.ventaboletos.service.ProdClaseServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodClaseServicioService")
public class ProdClaseServicioServiceImpl implements ProdClaseServicioService {

	@Autowired
	private ProdClaseServicioDAO prodClaseServicioDAO;

	@Override
	public List<ProdClaseServicio> obtenerTodos() {
		return prodClaseServicioDAO.obtenerTodos();
	}

	@Override
	public ProdClaseServicio obtenerID(Integer id) {
		return prodClaseServicioDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public ProdClaseServicio suscribir(ProdClaseServicio entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodClaseServicioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ProdClaseServicio actualizacion(ProdClaseServicio entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Because TRUE is written on every update, updating a record previously deleted by borrar
		// reactivates it.
		entidad.setActivo(Boolean.TRUE);
		return prodClaseServicioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ProdClaseServicio entidad) {
		// Requires a logged-in user, because getUsuarioLogado() is dereferenced without a check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		prodClaseServicioDAO.actualizacion(entidad); //baja lognica

	}
	
}
