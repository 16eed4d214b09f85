/*
 * Manages PricingMercado records, each checked against a Pricing and an origin and destination
 * Parada, through the DAO. Writes set the logged-in user's id, the current time and the activo
 * flag before delegating; borrar sets EXCLUIDO and uses the DAO update, so deletion is logical.
 * obtenerPricingMercado passes the pricing and both stops to the DAO. The list borrar repeats the
 * single borrar for each element inside one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingMercadoDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingMercado;
import com.lanbemex.ventaboletos.service.PricingMercadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingMercadoService")
public class PricingMercadoServiceImpl implements PricingMercadoService{

	@Autowired
	private PricingMercadoDAO pricingMercadoDAO;
	
	@Override
	public List<PricingMercado> obtenerTodos() {
		return pricingMercadoDAO.obtenerTodos();
	}

	@Override
	public PricingMercado obtenerID(Integer id) {
		return pricingMercadoDAO.obtenerID(id);
	}

	/**
	 * Grabar objecto en el BD.
	 * @param entidad
	 * @return entidad grabado
	 */
	@Override
	@Transactional
	public PricingMercado suscribir(PricingMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingMercadoDAO.suscribir(entidad);
	}

	/**
	 * Actualizar el objecto en el BD.
	 * @param entidad
	 * @return entidad actualizado 
	 */
	@Override
	@Transactional
	public PricingMercado actualizacion(PricingMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update writes ATIVO, so one on a record that borrar marked EXCLUIDO brings it
		// back.
		entidad.setActivo(Pricing.ATIVO);
		return pricingMercadoDAO.actualizacion(entidad);
	}

	/**
	 * Baja logica de la entidad.
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		// Stored with the DAO's update, not a delete; the record remains and only its flag, user
		// and time change.
		pricingMercadoDAO.actualizacion(entidad);
	}

	@Override
	public Boolean obtenerPricingMercado(Pricing pricing, Parada origen, Parada destino) {		
		// Origin and destination are passed in that order to the DAO, which alone decides the
		// Boolean; this method writes nothing.
		return pricingMercadoDAO.obtenerPricingMercado(pricing, origen, destino);
	}

	@Override
	@Transactional
	public void borrar(List<PricingMercado> pricingMercados) {
		// Null or empty input is a no-op. Calling borrar on this skips the proxy, so every element
		// is flagged inside the transaction opened for this method and a runtime failure undoes
		// the whole batch.
		if(pricingMercados != null && !pricingMercados.isEmpty()){
			for (PricingMercado pricingMercado : pricingMercados) {
				borrar(pricingMercado);
			}
		}
	}

}
