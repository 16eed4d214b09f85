/*
 * Reads and writes PricingPuntoVenta links between a Pricing and a PuntoVenta through the DAO.
 * Each write stamps the logged-in user's id and the current time, then sets activo: ATIVO on save
 * and update, EXCLUIDO on borrar. borrar reaches the DAO through its update method, so deleted
 * links stay stored with the flag. A list borrar loops over the single one in a shared
 * transaction, and obtenerPricingPuntoVenta asks the DAO for a Boolean about a pricing and
 * point-of-sale pair.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.PricingPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingPuntoVentaService")
public class PricingPuntoVentaServiceImpl implements PricingPuntoVentaService {

	@Autowired
	private PricingPuntoVentaDAO pricingPuntoVentaDAO;

	@Override
	public List<PricingPuntoVenta> obtenerTodos() {
		return pricingPuntoVentaDAO.obtenerTodos();
	}

	@Override
	public PricingPuntoVenta obtenerID(Integer id) {
		return pricingPuntoVentaDAO.obtenerID(id);
	}

	/**
	 * Grabar objecto en el BD.
	 * 
	 * @param entidad
	 * @return entidad grabado
	 */
	@Override
	@Transactional
	public PricingPuntoVenta suscribir(PricingPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingPuntoVentaDAO.suscribir(entidad);
	}

	/**
	 * Actualizar el objecto en el BD.
	 * 
	 * @param entidad
	 * @return entidad actualizado
	 */
	@Override
	@Transactional
	public PricingPuntoVenta actualizacion(PricingPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing ATIVO here means updating a link previously marked EXCLUIDO turns it active
		// again.
		entidad.setActivo(Pricing.ATIVO);
		return pricingPuntoVentaDAO.actualizacion(entidad);
	}

	/**
	 * Baja logica de la entidad.
	 * 
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		// Logical delete: the DAO update stores the EXCLUIDO flag together with the new user and
		// time.
		pricingPuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingPuntoVenta(Pricing pricing, PuntoVenta puntoVenta) {
		// Read-only delegation; the Boolean comes straight from the DAO and no transaction is
		// opened here.
		return pricingPuntoVentaDAO.obtenerPricingPuntoVenta(pricing, puntoVenta);
	}

	@Override
	@Transactional
	public void borrar(List<PricingPuntoVenta> pricingPuntoVentas) {
		// A null or empty list is ignored. Each link is flagged via borrar on this, bypassing the
		// proxy, so the whole batch runs in this method's transaction and is rolled back together
		// on a runtime exception.
		if(pricingPuntoVentas != null && !pricingPuntoVentas.isEmpty()){
			for (PricingPuntoVenta pricingPuntoVenta : pricingPuntoVentas) {
				borrar(pricingPuntoVenta);
			}
		}
	}

}
