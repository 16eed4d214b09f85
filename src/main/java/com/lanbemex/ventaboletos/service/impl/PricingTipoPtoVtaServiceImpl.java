/*
 * Manages the links between a pricing and a point-of-sale type, passing reads straight to
 * PricingTipoPtoVtaDAO and stamping every write. Each write sets the logged-in user's id, the
 * current time and an activity flag on the entity before the DAO sees it. Deletion is a soft
 * delete done through the DAO's update call. The list form of borrar runs the single-entity form
 * on each element inside one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.PricingTipoPtoVtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingTipoPtoVtaService")
public class PricingTipoPtoVtaServiceImpl implements PricingTipoPtoVtaService {

	@Autowired
	private PricingTipoPtoVtaDAO pricingTipoPtoVtaDAO;

	@Override
	public List<PricingTipoPtoVta> obtenerTodos() {
		return pricingTipoPtoVtaDAO.obtenerTodos();
	}

	@Override
	public PricingTipoPtoVta obtenerID(Integer id) {
		return pricingTipoPtoVtaDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public PricingTipoPtoVta suscribir(PricingTipoPtoVta entidad) {
		
		// A logged-in user must exist here, because its id is read with no null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingTipoPtoVtaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingTipoPtoVta actualizacion(PricingTipoPtoVta entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Writing ATIVO on every update means that updating a row earlier deleted by borrar makes
		// it active again.
		entidad.setActivo(Pricing.ATIVO);
		return pricingTipoPtoVtaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingTipoPtoVta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingTipoPtoVtaDAO.actualizacion(entidad); //baja lognica

	}
	
	@Override
	public Boolean obtenerPricingTipoPuntoVenta(Pricing pricing, TipoPuntoVenta tipoPuntoVenta) {
		return pricingTipoPtoVtaDAO.obtenerPricingTipoPuntoVenta(pricing, tipoPuntoVenta);
	}

	@Override
	@Transactional
	public void borrar(List<PricingTipoPtoVta> pricingTipoPtoVtas) {
		
		if(pricingTipoPtoVtas == null || pricingTipoPtoVtas.isEmpty())
			return;
		
		for(PricingTipoPtoVta pricingTipoPtoVta : pricingTipoPtoVtas) {
			// Calling borrar on this object keeps each element inside this method's transaction,
			// so a runtime exception on one element rolls back those already marked.
			borrar(pricingTipoPtoVta);
		}
	}

}
