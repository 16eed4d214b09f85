/*
 * Spring service for the occupancy rows of a specific pricing: it delegates reads to
 * GP_PricingEspecificoOcupacionDAO and stamps the logged-in user's id and the current time on each
 * write. borrar deactivates a row by saving it with activo false through the DAO's update. Only
 * actualizacion carries @Transactional here, so suscribir and borrar join a transaction only when
 * the caller already has one.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoOcupacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingEspecificoOcupacionService")
public class GP_PricingEspecificoOcupacionServiceImpl implements GP_PricingEspecificoOcupacionService {

	@Autowired
	private GP_PricingEspecificoOcupacionDAO pricingEspecificoOcupacionDAO;

	@Override
	public List<GP_PricingEspecificoOcupacion> obtenerTodos() {
		return pricingEspecificoOcupacionDAO.obtenerTodos();
	}

	@Override
	public GP_PricingEspecificoOcupacion obtenerID(Long id) {
		return pricingEspecificoOcupacionDAO.obtenerID(id);
	}

	@Override
	public GP_PricingEspecificoOcupacion suscribir(GP_PricingEspecificoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoOcupacionDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoOcupacion actualizacion(GP_PricingEspecificoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pricingEspecificoOcupacionDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(GP_PricingEspecificoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoOcupacionDAO.actualizacion(entidad);
	}

}
