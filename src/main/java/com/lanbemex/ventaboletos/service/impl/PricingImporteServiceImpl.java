/*
 * Reads and writes PricingImporte records through the DAO, and adds a lookup by Moneda. Every
 * write first stamps the logged-in user's id and the current time, then sets the activo flag:
 * ATIVO for suscribir and actualizacion, EXCLUIDO for borrar, which reuses the DAO update instead
 * of deleting. Writes are transactional; the reads and buscarMoneda open no transaction here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingImporteDAO;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingImporte;
import com.lanbemex.ventaboletos.service.PricingImporteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingImporteService")
public class PricingImporteServiceImpl implements PricingImporteService{

	@Autowired
	private PricingImporteDAO pricingImporteDAO;

	@Override
	public List<PricingImporte> obtenerTodos() {
		return pricingImporteDAO.obtenerTodos();
	}

	@Override
	public PricingImporte obtenerID(Integer id) {
		return pricingImporteDAO.obtenerID(id);
	}

	/**
	 * Grabar objecto en el BD.
	 * @param entidad
	 * @return entidad grabado
	 */
	@Override
	@Transactional
	public PricingImporte suscribir(PricingImporte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingImporteDAO.suscribir(entidad);
	}

	/**
	 * Actualizar el objecto en el BD.
	 * @param entidad
	 * @return entidad actualizado 
	 */
	@Override
	@Transactional
	public PricingImporte actualizacion(PricingImporte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting ATIVO on every update also revives a record that was earlier logically deleted.
		entidad.setActivo(Pricing.ATIVO);
		return pricingImporteDAO.actualizacion(entidad);
	}

	/**
	 * Baja logica de la entidad.
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingImporte entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		// No physical delete happens: the same DAO update used by actualizacion stores the
		// EXCLUIDO flag.
		pricingImporteDAO.actualizacion(entidad);
	}

	@Override
	public List<PricingImporte> buscarMoneda(PricingImporte pricingImporte, Moneda moneda) {
		// Plain read pass-through: the example PricingImporte and the Moneda reach the DAO
		// unchanged, with no stamping and no transaction started here.
		return pricingImporteDAO.buscarMoneda(pricingImporte, moneda);
	}

}
