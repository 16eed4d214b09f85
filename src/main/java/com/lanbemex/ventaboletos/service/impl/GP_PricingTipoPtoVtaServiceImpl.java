/*
 * Manages which point-of-sale types a pricing rule applies to, passing each call through to
 * GP_PricingTipoPtoVtaDAO. Insert, update and delete share one pattern under @Transactional:
 * record the current user id and modification time, set the activity flag, then hand the entity to
 * the DAO. Delete never removes the row; it marks it GP_Pricing.EXCLUIDO and persists it with
 * actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.GP_PricingTipoPtoVtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingTipoPtoVtaService")
public class GP_PricingTipoPtoVtaServiceImpl implements GP_PricingTipoPtoVtaService {

	@Autowired
	private GP_PricingTipoPtoVtaDAO pricingTipoPtoVtaDAO;
	
	@Override
	public List<GP_PricingTipoPtoVta> obtenerTodos() {
		return pricingTipoPtoVtaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingTipoPtoVta obtenerID(Integer id) {
		return pricingTipoPtoVtaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GP_PricingTipoPtoVta suscribir(GP_PricingTipoPtoVta entidad) {
		// The entity is changed in place before it is saved, so afterwards the caller's object
		// carries the audit user, the time and the ATIVO flag.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingTipoPtoVtaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GP_PricingTipoPtoVta actualizacion(GP_PricingTipoPtoVta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update resets the flag to ATIVO, even for a record marked excluded earlier.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingTipoPtoVtaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GP_PricingTipoPtoVta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingTipoPtoVtaDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingTipoPuntoVenta(GP_Pricing pricing, TipoPuntoVenta tipoPuntoVenta) {
		// The Boolean answer for this pricing and point-of-sale type pair comes entirely from the
		// DAO.
		return pricingTipoPtoVtaDAO.obtenerPricingTipoPuntoVenta(pricing, tipoPuntoVenta);
	}

	@Override
	public List<GP_PricingTipoPtoVta> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingTipoPtoVtaDAO.obtenerTodoPorPricing(pricing);
	}
}
