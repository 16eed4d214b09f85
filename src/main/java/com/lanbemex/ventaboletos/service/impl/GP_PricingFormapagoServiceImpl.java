/*
 * Spring service for the payment-method rows of a pricing: it forwards reads, including the lookup
 * of all rows for one GP_Pricing, to GP_PricingFormapagoDAO. Each write stamps the logged-in
 * user's id and the current time, and sets the status with GP_Pricing's constants. suscribir and
 * actualizacion both set GP_Pricing.ATIVO, and borrar sets GP_Pricing.EXCLUIDO and saves through
 * the DAO's update instead of deleting.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingFormapagoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;
import com.lanbemex.ventaboletos.service.GP_PricingFormapagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingFormapagoService")
public class GP_PricingFormapagoServiceImpl implements GP_PricingFormapagoService {

	@Autowired
	private GP_PricingFormapagoDAO pricingFormapagoDAO;

	@Override
	public List<GP_PricingFormapago> obtenerTodos() {
		return pricingFormapagoDAO.obtenerTodos();
	}

	@Override
	public GP_PricingFormapago obtenerID(Integer id) {
		return pricingFormapagoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingFormapago suscribir(GP_PricingFormapago gp_PricingFormapago) {
		gp_PricingFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		gp_PricingFormapago.setFecmodif(Calendar.getInstance().getTime());
		gp_PricingFormapago.setActivo(GP_Pricing.ATIVO);
		return pricingFormapagoDAO.suscribir(gp_PricingFormapago);
	}

	@Transactional
	@Override
	public GP_PricingFormapago actualizacion(GP_PricingFormapago gp_PricingFormapago) {
		gp_PricingFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		gp_PricingFormapago.setFecmodif(Calendar.getInstance().getTime());
		gp_PricingFormapago.setActivo(GP_Pricing.ATIVO);
		return pricingFormapagoDAO.actualizacion(gp_PricingFormapago);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingFormapago gp_PricingFormapago) {
		gp_PricingFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		gp_PricingFormapago.setFecmodif(Calendar.getInstance().getTime());
		gp_PricingFormapago.setActivo(GP_Pricing.EXCLUIDO);
		pricingFormapagoDAO.actualizacion(gp_PricingFormapago);
	}

	@Override
	public List<GP_PricingFormapago> obtenerTodoPorPricing(GP_Pricing gp_pricing) {
		return pricingFormapagoDAO.obtenerTodoPorPricing(gp_pricing);
	}
}
