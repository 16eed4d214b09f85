/*
 * Transactional service linking Pricing to Categoria through PricingCategoria records kept by
 * PricingCategoriaDAO. Reads and the pair lookup are passed through. Every write stamps the logged
 * user's id and the current time. Insert and update set activo to Pricing.ATIVO, while borrar sets
 * Pricing.EXCLUIDO and saves via actualizacion, leaving the record in place. The list form of
 * borrar repeats the single borrar for each entry.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;
import com.lanbemex.ventaboletos.service.PricingCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingCategoriaService")
public class PricingCategoriaServiceImpl implements PricingCategoriaService {

	@Autowired
	private PricingCategoriaDAO pricingCategoriaDAO;
	
	@Override
	public List<PricingCategoria> obtenerTodos() {
		return pricingCategoriaDAO.obtenerTodos();
	}

	@Override
	public PricingCategoria obtenerID(Integer id) {
		return pricingCategoriaDAO.obtenerID(id);
	}

	@Override @Transactional
	public PricingCategoria suscribir(PricingCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingCategoriaDAO.suscribir(entidad);
	}

	/**
	 * Updating always restores Pricing.ATIVO, so it also revives an excluded link.
	 */
	@Override @Transactional
	public PricingCategoria actualizacion(PricingCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.ATIVO);
		return pricingCategoriaDAO.actualizacion(entidad);
	}

	@Override @Transactional
	public void borrar(PricingCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingCategoriaDAO.actualizacion(entidad);
	}

	/**
	 * Returns the DAO's Boolean for the pricing and categoria pair as is.
	 */
	@Override
	public Boolean obtenerPricingCategoria(Pricing pricing, Categoria categoria) {
		return pricingCategoriaDAO.obtenerPricingCategoria(pricing, categoria);
	}

	/**
	 * Null or empty input is ignored. Because this.borrar is an internal call, it does not pass
	 * the Spring proxy, and all entries are excluded within this method's one transaction.
	 */
	@Override @Transactional
	public void borrar(List<PricingCategoria> pricingCategorias) {
		if(pricingCategorias!=null && !pricingCategorias.isEmpty()){
			for(PricingCategoria pricingCategoria : pricingCategorias){
				this.borrar(pricingCategoria);
			}
		}
	}
}
