/*
 * Transactional service for PricingClase records tying Pricing to ClaseServicio, stored through
 * PricingClaseDAO. Reads and the pair check pass through. Each write records the logged user's id
 * and the current time. suscribir and actualizacion mark the record Pricing.ATIVO, and borrar
 * marks it Pricing.EXCLUIDO and saves it with actualizacion. The list borrar calls the single
 * borrar per element.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingClaseDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingClase;
import com.lanbemex.ventaboletos.service.PricingClaseService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingClaseService")
public class PricingClaseServiceImpl implements PricingClaseService {

	@Autowired
	private PricingClaseDAO pricingClaseDAO;
	
	@Override
	public List<PricingClase> obtenerTodos() {
		return pricingClaseDAO.obtenerTodos();
	}

	@Override
	public PricingClase obtenerID(Integer id) {
		return pricingClaseDAO.obtenerID(id);
	}

	@Override @Transactional
	public PricingClase suscribir(PricingClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingClaseDAO.suscribir(entidad);
	}

	/**
	 * Saving an update sets Pricing.ATIVO again, reactivating an excluded entry.
	 */
	@Override @Transactional
	public PricingClase actualizacion(PricingClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingClaseDAO.actualizacion(entidad);
	}

	@Override @Transactional
	public void borrar(PricingClase entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingClaseDAO.actualizacion(entidad);
	}

	/**
	 * Passes the pricing and claseServicio pair to the DAO and returns its Boolean unchanged.
	 */
	@Override
	public Boolean obtenerPricingClase(Pricing pricing, ClaseServicio claseServicio) {
		return pricingClaseDAO.obtenerPricingClase(pricing, claseServicio);
	}

	/**
	 * Skips null or empty lists. Each element goes through this.borrar without the Spring proxy,
	 * so the whole loop shares the transaction opened here.
	 */
	@Override @Transactional
	public void borrar(List<PricingClase> pricingClases) {
		if(pricingClases!=null && !pricingClases.isEmpty()){
			for(PricingClase pricingClase : pricingClases){
				this.borrar(pricingClase);
			}
		}
	}
}
