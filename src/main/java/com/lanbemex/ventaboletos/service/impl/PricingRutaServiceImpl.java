/*
 * Reads and writes PricingRuta links between a Pricing and a Ruta through the DAO. Writes record
 * the logged-in user's id and the current time and set the activo flag, ATIVO on save and update
 * and EXCLUIDO on borrar, which goes through the DAO update rather than deleting.
 * obtenerPricingRuta returns the DAO's Boolean for a pricing and route pair, and the list borrar
 * applies the single borrar to each element in one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingRutaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.PricingRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingRutaService")
public class PricingRutaServiceImpl implements PricingRutaService{

	@Autowired
	private PricingRutaDAO pricingRutaDAO;
	
	@Override
	public List<PricingRuta> obtenerTodos() {
		return pricingRutaDAO.obtenerTodos();
	}

	@Override
	public PricingRuta obtenerID(Integer id) {
		return pricingRutaDAO.obtenerID(id);
	}

	/**
	 * Grabar objecto en el BD.
	 * @param entidad
	 * @return entidad grabado
	 */
	@Override
	@Transactional
	public PricingRuta suscribir(PricingRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingRutaDAO.suscribir(entidad);
	}

	/**
	 * Actualizar el objecto en el BD.
	 * @param entidad
	 * @return entidad actualizado 
	 */
	@Override
	@Transactional
	public PricingRuta actualizacion(PricingRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// As update always writes ATIVO, it also reactivates a link that borrar had flagged
		// EXCLUIDO.
		entidad.setActivo(Pricing.ATIVO);
		return pricingRutaDAO.actualizacion(entidad);
	}

	/**
	 * Baja logica de la entidad.
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		// The row is kept; only its flag, user and modification time are rewritten through the DAO
		// update.
		pricingRutaDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingRuta(Pricing pricing, Ruta ruta) {
		// Passed straight to the DAO; nothing is stamped or saved.
		return pricingRutaDAO.obtenerPricingRuta(pricing, ruta);
	}

	@Override
	@Transactional
	public void borrar(List<PricingRuta> pricingRutas) {
		// Null or empty input is skipped. The per-element borrar is a call on this, so it joins
		// this method's transaction and one runtime failure rolls back every link flagged before
		// it.
		if(pricingRutas != null && !pricingRutas.isEmpty()){
			for (PricingRuta pricingRuta : pricingRutas) {
				borrar(pricingRuta);
			}
		}
	}

}
