/*
 * Wraps PricingEspecificoCategoriaDAO for the category rows tied to a specific pricing; reads
 * delegate directly, and each write stamps the current user's id first. suscribir also sets the
 * row active. actualizacion stamps the modification date and keeps the caller's active flag.
 * borrar is a logical delete that sets the flag false and persists through the DAO update rather
 * than removing the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingEspecificoCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.service.PricingEspecificoCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingEspecificoCategoriaService")
public class PricingEspecificoCategoriaServiceImpl implements PricingEspecificoCategoriaService {

	
	@Autowired
	private PricingEspecificoCategoriaDAO pricingEspecificoCategoriaDAO;
	
	@Override
	public List<PricingEspecificoCategoria> obtenerTodos() {
		return pricingEspecificoCategoriaDAO.obtenerTodos();
	}

	@Override
	public PricingEspecificoCategoria obtenerID(Long id) {
		return pricingEspecificoCategoriaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingEspecificoCategoria suscribir(PricingEspecificoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoCategoriaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingEspecificoCategoria actualizacion(PricingEspecificoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The active flag is not touched, so an update can reactivate or deactivate a row
		// depending on what the caller set.
		return pricingEspecificoCategoriaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingEspecificoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoCategoriaDAO.actualizacion(entidad);
		
	}

	
}
