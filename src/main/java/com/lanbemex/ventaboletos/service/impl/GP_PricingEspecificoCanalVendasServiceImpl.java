/*
 * Spring service for the sales-channel rows of a specific pricing, shaped like the agency service:
 * reads are delegated to GP_PricingEspecificoCanalVendasDAO, and each write sets the user id from
 * UsuarioLogado and the current date before calling the DAO. borrar is a soft delete that reuses
 * the DAO's update with activo false. existeCanalVendasPricing hands the duplicate question to the
 * DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingEspecificoCanalVendasDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoCanalVendasService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingEspecificoCanalVendasService")
public class GP_PricingEspecificoCanalVendasServiceImpl implements GP_PricingEspecificoCanalVendasService {

	@Autowired
	private GP_PricingEspecificoCanalVendasDAO pricingEspecificoCanalVendasDAO;

	@Override
	public List<GP_PricingEspecificoCanalVendas> obtenerTodos() {
		return pricingEspecificoCanalVendasDAO.obtenerTodos();
	}

	@Override
	public GP_PricingEspecificoCanalVendas obtenerID(Long id) {
		return pricingEspecificoCanalVendasDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoCanalVendas suscribir(GP_PricingEspecificoCanalVendas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoCanalVendasDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingEspecificoCanalVendas actualizacion(GP_PricingEspecificoCanalVendas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pricingEspecificoCanalVendasDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingEspecificoCanalVendas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoCanalVendasDAO.actualizacion(entidad);
	}

	@Override
	public Boolean existeCanalVendasPricing(GP_PricingEspecificoCanalVendas entidad) {
		return pricingEspecificoCanalVendasDAO.isDuplicado(entidad);
	}

}
