/*
 * Handles the validity periods of a pricing rule through GP_PricingVigenciaDAO. Writes are
 * transactional and stamp the user id, modification time and status before delegating. Deleting
 * sets GP_Pricing.EXCLUIDO and saves with actualizacion rather than removing the period.
 * podeSalvar hands the pricing, the period being edited and the proposed start and end dates to
 * the DAO, which alone decides whether the period may be saved; suscribir and actualizacion here
 * compare no dates themselves.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.service.GP_PricingVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingVigenciaService")
public class GP_PricingVigenciaServiceImpl implements GP_PricingVigenciaService {

	@Autowired
	private GP_PricingVigenciaDAO pricingVigenciaDAO;
	
	@Override
	public List<GP_PricingVigencia> obtenerTodos() {
		return pricingVigenciaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingVigencia obtenerID(Integer id) {
		return pricingVigenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GP_PricingVigencia suscribir(GP_PricingVigencia entidad) {
		// The current user must be available from UsuarioLogado, because its result is
		// dereferenced directly.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingVigenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GP_PricingVigencia actualizacion(GP_PricingVigencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating resets the status to ATIVO, so an excluded period becomes active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingVigenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GP_PricingVigencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingVigenciaDAO.actualizacion(entidad);
	}

	@Override
	public List<GP_PricingVigencia> buscarPorVigencias(GP_PricingVigencia pv) {
		return pricingVigenciaDAO.buscarPorVigencias(pv);
	}

	@Override
	public Boolean podeSalvar(GP_Pricing pricing, GP_PricingVigencia pricingVigencia, Date inicio, Date fim) {
		return pricingVigenciaDAO.podeSalvar(pricing, pricingVigencia, inicio, fim);
	}

	@Override
	public List<GP_PricingVigencia> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingVigenciaDAO.obtenerTodoPorPricing(pricing);
	}
}
