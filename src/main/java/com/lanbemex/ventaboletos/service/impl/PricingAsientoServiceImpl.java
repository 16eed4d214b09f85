/*
 * Transactional service for PricingAsiento records over PricingAsientoDAO. Reads and the
 * pricing/seat lookup pass straight through. Each write stamps the logged user's id and the
 * current time. suscribir and actualizacion set activo to Pricing.ATIVO, while borrar sets
 * Pricing.EXCLUIDO and saves through actualizacion, so records are flagged rather than removed.
 * The list overload of borrar applies the single-item borrar to each element.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingAsientoDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;
import com.lanbemex.ventaboletos.service.PricingAsientoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* Classe de serviço para entidades de pricing asiento
*/
@Service("pricingAsientoService")
public class PricingAsientoServiceImpl implements PricingAsientoService {

	@Autowired
	private PricingAsientoDAO pricingAsientoDAO;

	@Override
	public List<PricingAsiento> obtenerTodos() {
		return pricingAsientoDAO.obtenerTodos();
	}

	@Override
	public PricingAsiento obtenerID(Integer id) {
		return pricingAsientoDAO.obtenerID(id);
	}

	@Override @Transactional
	public PricingAsiento suscribir(PricingAsiento pricingAsiento) {
		pricingAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingAsiento.setFecmodif(Calendar.getInstance().getTime());
		pricingAsiento.setActivo(Pricing.ATIVO);
		return pricingAsientoDAO.suscribir(pricingAsiento);
	}

	/**
	 * activo is reset to Pricing.ATIVO on every update, so an excluded record saved here becomes
	 * active again.
	 */
	@Override @Transactional
	public PricingAsiento actualizacion(PricingAsiento pricingAsiento) {
		pricingAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingAsiento.setFecmodif(Calendar.getInstance().getTime());
		pricingAsiento.setActivo(Pricing.ATIVO);
		return pricingAsientoDAO.actualizacion(pricingAsiento);
	}

	@Override @Transactional
	public void borrar(PricingAsiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingAsientoDAO.actualizacion(entidad);
	}

	/**
	 * Delegates the lookup by pricing and seat string to the DAO.
	 */
	@Override
	public List<PricingAsiento> obtenerPricingAsiento(Pricing pricing,
			String asiento) {
		return pricingAsientoDAO.obtenerPricingAsiento(pricing, asiento);
	}

	/**
	 * A null or empty list does nothing. The loop calls this.borrar directly, bypassing the Spring
	 * proxy, so every item is flagged inside the single transaction this method opens.
	 */
	@Override @Transactional
	public void borrar(List<PricingAsiento> pricingAsientos) {
		if(pricingAsientos!=null && !pricingAsientos.isEmpty()){
			for(PricingAsiento pricingAsiento : pricingAsientos){
				this.borrar(pricingAsiento);
			}
		}
	}
}
