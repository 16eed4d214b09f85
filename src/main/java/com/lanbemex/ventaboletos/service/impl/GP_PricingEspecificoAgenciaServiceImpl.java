/*
 * Spring service for the agency rows of a specific pricing: reads go straight to
 * GP_PricingEspecificoAgenciaDAO, and each write first stamps the entity with the logged-in user's
 * id and the current time. Deletion is logical, since borrar marks the row inactive and saves it
 * through the DAO's update. existeAgenciaPricing returns the DAO's duplicate check for a given
 * row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoAgenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingEspecificoAgenciaService")
public class GP_PricingEspecificoAgenciaServiceImpl implements GP_PricingEspecificoAgenciaService {
	@Autowired
	private GP_PricingEspecificoAgenciaDAO pricingEspecificoAgenciaDAO;

	@Override
	public List<GP_PricingEspecificoAgencia> obtenerTodos() {
		return pricingEspecificoAgenciaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingEspecificoAgencia obtenerID(Long id) {
		return pricingEspecificoAgenciaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoAgencia suscribir(GP_PricingEspecificoAgencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoAgenciaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoAgencia actualizacion(GP_PricingEspecificoAgencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pricingEspecificoAgenciaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingEspecificoAgencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoAgenciaDAO.actualizacion(entidad);
	}

	@Override
	public Boolean existeAgenciaPricing(GP_PricingEspecificoAgencia entidad) {
		// The result comes only from GP_PricingEspecificoAgenciaDAO.isDuplicado; nothing is
		// stamped or changed on the entity.
		return pricingEspecificoAgenciaDAO.isDuplicado(entidad);
	}
}
