/*
 * Spring service for the category rows of a specific pricing, following the same pattern as the
 * agency and channel services. Reads are forwarded to GP_PricingEspecificoCategoriaDAO unchanged.
 * Each of the three write methods runs in a transaction and stamps the logged-in user's id and the
 * current time before the DAO call. Removal is logical, done by saving the row with activo false
 * through the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingEspecificoCategoriaService")
public class GP_PricingEspecificoCategoriaServiceImpl implements GP_PricingEspecificoCategoriaService {

	@Autowired
	private GP_PricingEspecificoCategoriaDAO pricingEspecificoCategoriaDAO;

	@Override
	public List<GP_PricingEspecificoCategoria> obtenerTodos() {
		return pricingEspecificoCategoriaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingEspecificoCategoria obtenerID(Long id) {
		return pricingEspecificoCategoriaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoCategoria suscribir(GP_PricingEspecificoCategoria entidad) {
		// The modification date is set on insert here, as in update and delete, which both
		// refresh it.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoCategoriaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoCategoria actualizacion(GP_PricingEspecificoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pricingEspecificoCategoriaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingEspecificoCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoCategoriaDAO.actualizacion(entidad);
	}

}
