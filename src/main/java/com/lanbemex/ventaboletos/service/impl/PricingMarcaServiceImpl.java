/*
 * Manages PricingMarca links through the DAO: plain reads, writes stamped with the logged-in
 * user's id, the current time and an activo flag, and a Boolean lookup for a Pricing and Marca
 * pair. borrar only flags a row EXCLUIDO through the DAO update. The list form of borrar feeds
 * each element through the single-entity borrar, so bulk and single deletes stamp rows the same
 * way.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingMarcaDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMarca;
import com.lanbemex.ventaboletos.service.PricingMarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingMarcaService")
public class PricingMarcaServiceImpl implements PricingMarcaService{

	@Autowired
	private PricingMarcaDAO pricingMarcaDAO;
	
	@Override
	public List<PricingMarca> obtenerTodos() {
		return pricingMarcaDAO.obtenerTodos();
	}

	@Override
	public PricingMarca obtenerID(Integer id) {
		return pricingMarcaDAO.obtenerID(id);
	}

	/**
	 * Grabar objecto en el BD.
	 * @param entidad
	 * @return entidad grabado
	 */
	@Override
	@Transactional
	public PricingMarca suscribir(PricingMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingMarcaDAO.suscribir(entidad);
	}

	/**
	 * Actualizar el objecto en el BD.
	 * @param entidad
	 * @return entidad actualizado 
	 */
	@Override
	@Transactional
	public PricingMarca actualizacion(PricingMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Because update forces ATIVO, an update on an EXCLUIDO link reactivates it.
		entidad.setActivo(Pricing.ATIVO);
		return pricingMarcaDAO.actualizacion(entidad);
	}

	/**
	 * Baja logica de la entidad.
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingMarcaDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingMarca(Pricing pricing, Marca marca) {
		// The pair goes to the DAO unchanged and its Boolean is returned as is; nothing is stamped
		// or written.
		return pricingMarcaDAO.obtenerPricingMarca(pricing, marca);
	}

	@Override
	@Transactional
	public void borrar(List<PricingMarca> pricingMarcaList) {
		// A null or empty list does nothing. Each element goes through borrar(PricingMarca) on
		// this object, not through the Spring proxy, so all deletions share this method's
		// transaction and a runtime exception on one element rolls back the ones before it.
		if(pricingMarcaList != null && !pricingMarcaList.isEmpty()){
			for (PricingMarca pricingMarca : pricingMarcaList) {
				borrar(pricingMarca);
			}
		}
	}

}
