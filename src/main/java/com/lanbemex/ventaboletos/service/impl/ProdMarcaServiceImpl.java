/*
 * Saves ProdMarca records, alone or together with a list of ProdPrecio entries. Single-entity
 * writes stamp the logged-in user's id, the current time and an activity flag, then go to
 * ProdMarcaDAO, with borrar a soft delete through the DAO's update. The two-argument suscribir and
 * actualizacion first save the brand through the matching single-entity method of this class, then
 * hand each price to ProdPrecioService, which stamps and saves it in turn.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdMarcaDAO;
import com.lanbemex.ventaboletos.entidad.ProdMarca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.service.ProdMarcaService;
import com.lanbemex.ventaboletos.service.ProdPrecioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodMarcaService")
public class ProdMarcaServiceImpl implements ProdMarcaService {

	@Autowired
	private ProdMarcaDAO prodMarcaDAO;
	@Autowired
	private ProdPrecioService prodPrecioService;

	@Override
	public List<ProdMarca> obtenerTodos() {
		return prodMarcaDAO.obtenerTodos();
	}

	@Override
	public ProdMarca obtenerID(Integer id) {
		return prodMarcaDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public ProdMarca suscribir(ProdMarca entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodMarcaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ProdMarca actualizacion(ProdMarca entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodMarcaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ProdMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		prodMarcaDAO.actualizacion(entidad); // baja logica

	}

	@Override
	@Transactional
	public ProdMarca actualizacion(ProdMarca entidad, List<ProdPrecio> listPrecios) {
		
		// Saving the brand first means its stamps are set before any price is touched. listPrecios
		// must not be null, because the loop dereferences it.
		entidad = actualizacion(entidad);
		for(ProdPrecio pp : listPrecios)
			prodPrecioService.actualizacion(pp);
		return entidad;
	}

	@Override
	@Transactional
	public ProdMarca suscribir(ProdMarca entidad, List<ProdPrecio> listPrecios) {
		
		// The prices go to ProdPrecioService under the default propagation, so they join this
		// method's transaction, and a runtime exception on any price also undoes the brand insert.
		entidad = suscribir(entidad);
		for(ProdPrecio pp : listPrecios)
			prodPrecioService.suscribir(pp);
		return entidad;
	}
	
}
