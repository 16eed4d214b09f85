/*
 * Passes reads of a pricing's point-of-sale links straight through to the DAO. Before each save or
 * update, the current user id, the time and the active flag are stamped. Deletion marks the link
 * EXCLUIDO and writes it through the DAO's update, so the row is kept.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.GP_PricingPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("p_pricingPuntoVentaService")
public class GP_PricingPuntoVentaServiceImpl
	implements GP_PricingPuntoVentaService {

	@Autowired
	private GP_PricingPuntoVentaDAO pricingPuntoVentaDAO;

	@Override
	public List<GP_PricingPuntoVenta> obtenerTodos() {
		return this.pricingPuntoVentaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingPuntoVenta obtenerID(Integer id) {
		return this.pricingPuntoVentaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GP_PricingPuntoVenta suscribir(GP_PricingPuntoVenta entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);

		return this.pricingPuntoVentaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GP_PricingPuntoVenta actualizacion(GP_PricingPuntoVenta entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);

		return this.pricingPuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GP_PricingPuntoVenta entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);

		this.pricingPuntoVentaDAO.actualizacion(entidad);
	}
	
	@Override
	public Boolean obtenerPricingPuntoVenta(GP_Pricing pricing, PuntoVenta puntoVenta) {
		return pricingPuntoVentaDAO.obtenerPricingPuntoVenta(pricing, puntoVenta);
	}
	
	@Override
	public List<GP_PricingPuntoVenta> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingPuntoVentaDAO.obtenerTodoPorPricing(pricing);
	}

}
