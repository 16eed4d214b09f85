/*
 * Maintains the validity periods attached to a pricing. Lookups, the period search and the
 * podeSalvar check go straight to PricingVigenciaDAO, while writes first stamp the entity with the
 * logged-in user's id, the current time and an activity flag. Deleting never removes a row: borrar
 * sets Pricing.EXCLUIDO and saves through the DAO's update, and the list form does this for each
 * element within a single transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.service.PricingVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingVigenciaService")
public class PricingVigenciaServiceImpl implements PricingVigenciaService {

	@Autowired
	private PricingVigenciaDAO pricingVigenciaDAO;

	@Override
	public List<PricingVigencia> obtenerTodos() {
		return pricingVigenciaDAO.obtenerTodos();
	}

	@Override
	public PricingVigencia obtenerID(Integer id) {
		return pricingVigenciaDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public PricingVigencia suscribir(PricingVigencia entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingVigenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingVigencia actualizacion(PricingVigencia entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update resets the flag to ATIVO, so updating a period that was deleted through
		// borrar brings it back.
		entidad.setActivo(Pricing.ATIVO);
		return pricingVigenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingVigencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingVigenciaDAO.actualizacion(entidad);
	}
	
	@Override
	public List<PricingVigencia> buscarPorVigencias(PricingVigencia pv) {
		return pricingVigenciaDAO.buscarPorVigencias(pv);
	}

	/**
	 * The DAO receives the pricing, the period being edited and the proposed start and end dates,
	 * and decides on its own whether saving is allowed.
	 */
	@Override
	public Boolean podeSalvar(Pricing pricing, PricingVigencia pricingVigencia, Date inicio, Date fim) {
		return pricingVigenciaDAO.podeSalvar(pricing, pricingVigencia, inicio, fim);
	}
	
	@Override
	@Transactional
	public void borrar(List<PricingVigencia> pricingVigenciaList) {
		
		if(pricingVigenciaList == null || pricingVigenciaList.isEmpty())
			return;
		
		for(PricingVigencia pricingVigencia: pricingVigenciaList) {
			// This runs as a plain call on this object, so it shares the outer transaction and no
			// per-element transaction is opened.
			borrar(pricingVigencia);
		}
	}

}
