/*
 * Audits and persists the per-currency amounts of a pricing. Every write stamps the session user's
 * id and the current time and sets activo from the GP_Pricing constants before calling
 * GP_PricingImporteDAO. The queries forward their arguments unchanged. Insert and update both mark
 * the row ATIVO, and borrar marks it EXCLUIDO and saves it with the same DAO update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingImporteDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.GP_PricingImporteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service of the amounts (importe per currency) of a GP_Pricing.
 */
@Service("gp_pricingImporteService")
public class GP_PricingImporteServiceImpl implements GP_PricingImporteService {

	/**
	 * This DAO is the only collaborator; the service adds no caching or checks of its own.
	 */
	@Autowired
	private GP_PricingImporteDAO pricingImporteDAO;

	@Override
	public List<GP_PricingImporte> obtenerTodos() {
		return pricingImporteDAO.obtenerTodos();
	}

	@Override
	public GP_PricingImporte obtenerID(Integer id) {
		return pricingImporteDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingImporte suscribir(GP_PricingImporte entidad) {
		// Overwrites any user id the caller set, so the audit fields always reflect the session
		// user and not the submitted data.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingImporteDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingImporte actualizacion(GP_PricingImporte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Even a row that borrar marked EXCLUIDO becomes ATIVO again if it is passed to this
		// method.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingImporteDAO.actualizacion(entidad);
	}

	/**
	 * Logical delete: the row is kept, marked deleted.
	 */
	@Transactional
	@Override
	public void borrar(GP_PricingImporte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingImporteDAO.actualizacion(entidad);
	}

	/**
	 * Passes the amount and the currency to the DAO without filtering them; the matching happens
	 * in its query, and the list is returned as the DAO built it.
	 */
	@Override
	public List<GP_PricingImporte> buscarMoneda(GP_PricingImporte pricingImporte, Moneda moneda) {
		return pricingImporteDAO.buscarMoneda(pricingImporte, moneda);
	}

	@Override
	public List<GP_PricingImporte> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingImporteDAO.obtenerTodoPorPricing(pricing);
	}
}
