/*
 * Transactional service for PricingCorrida records joining Pricing to CorridaCtrl, stored through
 * PricingCorridaDAO. Reads and the pair check pass straight through. All writes stamp the logged
 * user's id and the current time first. Insert and update set activo to Pricing.ATIVO. borrar sets
 * Pricing.EXCLUIDO and saves with actualizacion, so the row is marked excluded rather than
 * deleted. The list overload runs the single borrar on each item.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingCorridaDAO;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.service.PricingCorridaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingCorridaService")
public class PricingCorridaServiceImpl implements PricingCorridaService {

	@Autowired
	private PricingCorridaDAO pricingCorridaDAO;

	@Override
	public List<PricingCorrida> obtenerTodos() {
		return pricingCorridaDAO.obtenerTodos();
	}

	@Override
	public PricingCorrida obtenerID(Integer id) {
		return pricingCorridaDAO.obtenerID(id);
	}

	@Override @Transactional
	public PricingCorrida suscribir(PricingCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingCorridaDAO.suscribir(entidad);
	}

	/**
	 * Every update resets activo to Pricing.ATIVO, reviving a record that borrar had excluded.
	 */
	@Override @Transactional
	public PricingCorrida actualizacion(PricingCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingCorridaDAO.actualizacion(entidad);
	}

	@Override @Transactional
	public void borrar(PricingCorrida entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingCorridaDAO.actualizacion(entidad);
	}

	/**
	 * Returns the DAO's Boolean for the pricing and corrida pair without change.
	 */
	@Override
	public Boolean obtenerPricingCorrida(Pricing pricing, CorridaCtrl corrida) {
		return pricingCorridaDAO.obtenerPricingCorrida(pricing, corrida);
	}

	/**
	 * Does nothing for a null or empty list. Each item is excluded by a direct this.borrar call,
	 * which skips the Spring proxy, so all of them run in the one transaction this method starts.
	 */
	@Override @Transactional
	public void borrar(List<PricingCorrida> pricingCorridas) {
		if(pricingCorridas!=null && !pricingCorridas.isEmpty()){
			for(PricingCorrida pricingCorrida : pricingCorridas){
				this.borrar(pricingCorrida);
			}
		}
	}
}
