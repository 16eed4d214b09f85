/*
 * Wraps PricingDiaDAO, stamping the current user's id and the current time on each write and
 * setting the status from the Pricing constants: ATIVO on insert and update, EXCLUIDO on delete.
 * Deletes are logical and saved through the DAO update. The list form of borrar repeats the single
 * delete for each element inside one transaction. Overlap lookups are left entirely to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingDiaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingDia;
import com.lanbemex.ventaboletos.service.PricingDiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingDiaService")
public class PricingDiaServiceImpl implements PricingDiaService {

	@Autowired
	private PricingDiaDAO pricingDiaDAO;
	
	@Override
	public List<PricingDia> obtenerTodos() {
		return pricingDiaDAO.obtenerTodos();
	}

	@Override
	public PricingDia obtenerID(Integer id) {
		return pricingDiaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingDia suscribir(PricingDia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingDiaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingDia actualizacion(PricingDia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingDiaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingDia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Marks the row EXCLUIDO and saves it through update rather than removing it.
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingDiaDAO.actualizacion(entidad);
	}

	@Override
	public List<PricingDia> buscarTraslapa(PricingDia pricingDia) {
		return pricingDiaDAO.buscarTraslapa(pricingDia);
	}

	@Override
	@Transactional
	public void borrar(List<PricingDia> pricingDias) {
		// A null or empty list does nothing. Otherwise each day goes through the single-entity
		// borrar, so every element gets the same stamping and status.
		if(pricingDias != null && !pricingDias.isEmpty()) {
			for(PricingDia pricingDia : pricingDias) {
				borrar(pricingDia);
			}
		}
	}
	
 
}
