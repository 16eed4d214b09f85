/*
 * Maintains seat entries attached to a GP_Pricing record. Writes stamp the current user id and
 * time and set the flag from GP_Pricing constants before calling GP_PricingAsientoDAO: ATIVO on
 * insert and update, EXCLUIDO on delete. Deletion is an update, so rows are kept. Lookups by
 * pricing, and by pricing plus seat number, pass straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingAsientoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;
import com.lanbemex.ventaboletos.service.GP_PricingAsientoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingAsientoService")
public class GP_PricingAsientoServiceImpl implements GP_PricingAsientoService {
   
        
    @Autowired
    private GP_PricingAsientoDAO pricingAsientoDAO;

	@Override
	public List<GP_PricingAsiento> obtenerTodos() {
		return pricingAsientoDAO.obtenerTodos();
	}

	@Override
	public GP_PricingAsiento obtenerID(Integer id) {
		return pricingAsientoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingAsiento suscribir(GP_PricingAsiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The flag comes from the GP_Pricing constants shared by the other pricing child services,
		// not from a plain boolean.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingAsientoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingAsiento actualizacion(GP_PricingAsiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update also sets ATIVO, so an excluded entry passed here is made active again.
		entidad.setActivo(GP_Pricing.ATIVO);
		return pricingAsientoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingAsiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The entry is kept and saved through the DAO update with the EXCLUIDO flag.
		entidad.setActivo(GP_Pricing.EXCLUIDO);
		pricingAsientoDAO.actualizacion(entidad);
	}

	/**
	 * Returns a list, so more than one entry may match a single pricing and seat.
	 */
	@Override
	public List<GP_PricingAsiento> obtenerPricingAsiento(GP_Pricing pricing, Integer asiento) {
		return pricingAsientoDAO.obtenerPricingAsiento(pricing,asiento);
	}

	@Override
	public List<GP_PricingAsiento> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingAsientoDAO.obtenerTodoPorPricing(pricing);
	}
}
