/*
 * Service for RedondeoMarca entries that passes reads and the two marca lookups to
 * RedondeoMarcaDAO. Writes run in Spring transactions and first set the logged-in user's id, the
 * current time and activo. activo is true for suscribir and actualizacion and false for borrar,
 * which saves through actualizacion instead of deleting.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RedondeoMarcaDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;
import com.lanbemex.ventaboletos.service.RedondeoMarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("redondeoMarcaService")
public class RedondeoMarcaServiceImpl implements RedondeoMarcaService {

	@Autowired
	private RedondeoMarcaDAO redondeoMarcaDAO;
	
	@Override
	public List<RedondeoMarca> obtenerTodos() {
		return redondeoMarcaDAO.obtenerTodos();
	}

	@Override
	public RedondeoMarca obtenerID(Integer id) {
		return redondeoMarcaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public RedondeoMarca suscribir(RedondeoMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);		
		return redondeoMarcaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RedondeoMarca actualizacion(RedondeoMarca entidad) {
		// Overwrites the audit fields and reactivates the entry, so an update after borrar makes
		// it active again.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);	
		return redondeoMarcaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RedondeoMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		redondeoMarcaDAO.actualizacion(entidad);
	}

	@Override
	public List<RedondeoMarca> buscar(Marca marca){
		// Filters by the given Marca entity; the matching rule lives in the DAO.
		return redondeoMarcaDAO.buscar(marca);
	}

	@Override
	public List<RedondeoMarca> obtenerTodasMarcas(Short[] iDMarcas){
		// The Short array of marca ids is passed as is; the DAO decides how an empty or null array
		// is handled.
		return redondeoMarcaDAO.obtenerTodasMarcas(iDMarcas);
	}
}
