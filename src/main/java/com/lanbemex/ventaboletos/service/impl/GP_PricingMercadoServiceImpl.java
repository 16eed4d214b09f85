/*
 * Manages the origin and destination stop pairs of a pricing. Writes stamp the session user's id
 * and the current time, set activo from the GP_Pricing constants and go through
 * GP_PricingMercadoDAO; reads forward unchanged. Inserts and updates mark the row ATIVO, and
 * borrar marks it EXCLUIDO via the DAO update. obtenerPricingMercado hands a pricing, origin and
 * destination to the DAO and returns its Boolean. suscribir does not call it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingMercadoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.GP_PricingMercadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service of the markets (origin and destination) linked to a GP_Pricing.
 */
@Service("gp_pricingMercadoService")
public class GP_PricingMercadoServiceImpl implements GP_PricingMercadoService {

	/**
	 * Injected by Spring; every method delegates to this DAO.
	 */
	@Autowired
	private GP_PricingMercadoDAO pricingMercadoDAO;

	@Override
	public List<GP_PricingMercado> obtenerTodos() {
		return pricingMercadoDAO.obtenerTodos();
	}

	@Override
	public GP_PricingMercado obtenerID(Integer id) {
		return pricingMercadoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingMercado suscribir(GP_PricingMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// A new market link always starts as ATIVO, regardless of the flag the caller set.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingMercadoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingMercado actualizacion(GP_PricingMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// ATIVO is written on each update, so saving a market row that borrar had excluded makes
		// it active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingMercadoDAO.actualizacion(entidad);
	}

	/**
	 * Logical delete: the row is kept, marked deleted.
	 */
	@Transactional
	@Override
	public void borrar(GP_PricingMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		// The EXCLUIDO flag, user id and time reach the database through the DAO update, all
		// inside the transaction opened for this call.
		pricingMercadoDAO.actualizacion(entidad);
	}

	/**
	 * Passes origen and destino to the DAO in the order given; this method does not normalize or
	 * swap them, and it returns the result unchanged.
	 */
	@Override
	public Boolean obtenerPricingMercado(GP_Pricing pricing, Parada origen, Parada destino) {
		return pricingMercadoDAO.obtenerPricingMercado(pricing, origen, destino);
	}

	/**
	 * Reads the market rows of one pricing as the DAO selects them; this service adds no
	 * filtering.
	 */
	@Override
	public List<GP_PricingMercado> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingMercadoDAO.obtenerTodoPorPricing(pricing);
	}
}
