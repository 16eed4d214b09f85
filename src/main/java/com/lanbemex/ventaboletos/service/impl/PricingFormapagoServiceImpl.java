/*
 * Reads and writes PricingFormapago records through the DAO, and on each write stamps the
 * logged-in user's id and the current time before handing the entity on. Saves and updates mark
 * the row ATIVO. borrar marks it EXCLUIDO and goes through the DAO update, so no row is physically
 * removed. The three write methods run in a Spring transaction; the two reads open none here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingFormapagoDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingFormapago;
import com.lanbemex.ventaboletos.service.PricingFormapagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingFormapagoService")
public class PricingFormapagoServiceImpl implements PricingFormapagoService{

	@Autowired
	private PricingFormapagoDAO pricingFormapagoDAO;
	
	@Override
	public List<PricingFormapago> obtenerTodos() {
		return pricingFormapagoDAO.obtenerTodos();
	}

	@Override
	public PricingFormapago obtenerID(Integer id) {
		return pricingFormapagoDAO.obtenerID(id);
	}

	/**
	 * Grabar objecto en el BD.
	 * @param entidad
	 * @return entidad grabado
	 */
	@Override
	@Transactional
	public PricingFormapago suscribir(PricingFormapago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingFormapagoDAO.suscribir(entidad);
	}

	/**
	 * Actualizar el objecto en el BD.
	 * @param entidad
	 * @return entidad actualizado 
	 */
	@Override
	@Transactional
	public PricingFormapago actualizacion(PricingFormapago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Update always sets ATIVO, so updating a record that borrar had marked EXCLUIDO makes it
		// active again.
		entidad.setActivo(Pricing.ATIVO);
		return pricingFormapagoDAO.actualizacion(entidad);
	}

	/**
	 * Baja logica de la entidad.
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingFormapago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		// The logical delete is an ordinary update carrying EXCLUIDO; the row stays in the table,
		// and whether obtenerTodos still returns it depends on the DAO query.
		pricingFormapagoDAO.actualizacion(entidad);
	}

}
