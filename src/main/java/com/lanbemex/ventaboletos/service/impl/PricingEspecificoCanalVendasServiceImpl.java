/*
 * Wraps PricingEspecificoCanalVendasDAO for the sales-channel rows linked to a specific pricing,
 * stamping the current user's id from UsuarioLogado on each write. Insert marks the row active
 * without touching the modification date. Update sets the date and leaves the active flag as
 * received. Delete is logical, marking the row inactive and saving it through the DAO update. The
 * duplicate check comes straight from the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingEspecificoCanalVendasDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.service.PricingEspecificoCanalVendasService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingEspecificoCanalVendasService")
public class PricingEspecificoCanalVendasServiceImpl implements PricingEspecificoCanalVendasService {

	
	@Autowired
	private PricingEspecificoCanalVendasDAO pricingEspecificoCanalVendasDAO;
	
	@Override
	public List<PricingEspecificoCanalVendas> obtenerTodos() {
		return pricingEspecificoCanalVendasDAO.obtenerTodos();
	}

	@Override
	public PricingEspecificoCanalVendas obtenerID(Long id) {
		return pricingEspecificoCanalVendasDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingEspecificoCanalVendas suscribir(PricingEspecificoCanalVendas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoCanalVendasDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingEspecificoCanalVendas actualizacion(PricingEspecificoCanalVendas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pricingEspecificoCanalVendasDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingEspecificoCanalVendas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the row remains in storage and is written back through update with its flag
		// cleared.
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoCanalVendasDAO.actualizacion(entidad);
		
	}

	@Override
	public Boolean existeCanalVendasPricing(PricingEspecificoCanalVendas entidad) {
		// The DAO's isDuplicado answer is returned unchanged; suscribir in this service adds no
		// such check of its own.
		return pricingEspecificoCanalVendasDAO.isDuplicado(entidad);
	}

	
}
