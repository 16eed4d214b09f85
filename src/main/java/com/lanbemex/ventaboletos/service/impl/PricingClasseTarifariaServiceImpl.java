/*
 * Transactional service for PricingClasseTarifaria over PricingClasseTarifariaDAO. Unlike the
 * Pricing link services, it sets activo with plain true and false. Reads and the sigla check pass
 * straight through. Every write stamps the logged user's id and the current time. suscribir and
 * actualizacion set activo true, and borrar sets it false and saves through actualizacion, so
 * records are deactivated, not removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingClasseTarifariaDAO;
import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.service.PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingClasseTarifariaService")
public class PricingClasseTarifariaServiceImpl implements PricingClasseTarifariaService {

	@Autowired
	private PricingClasseTarifariaDAO pricingClasseTarifariaDAO;

	@Override
	public List<PricingClasseTarifaria> obtenerTodos() {
		return pricingClasseTarifariaDAO.obtenerTodos();
	}

	@Override
	public PricingClasseTarifaria obtenerID(Integer id) {
		return pricingClasseTarifariaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingClasseTarifaria suscribir(
			PricingClasseTarifaria pricingClasseTarifaria) {
		pricingClasseTarifaria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingClasseTarifaria.setFecmodif(Calendar.getInstance().getTime());
		pricingClasseTarifaria.setActivo(true);
		return pricingClasseTarifariaDAO.suscribir(pricingClasseTarifaria);
	}

	/**
	 * activo is forced to true here as well, so saving a deactivated record reactivates it.
	 */
	@Override
	@Transactional
	public PricingClasseTarifaria actualizacion(
			PricingClasseTarifaria pricingClasseTarifaria) {
		pricingClasseTarifaria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingClasseTarifaria.setFecmodif(Calendar.getInstance().getTime());
		pricingClasseTarifaria.setActivo(true);
		return pricingClasseTarifariaDAO.actualizacion(pricingClasseTarifaria);
	}

	@Override
	@Transactional
	public void borrar(PricingClasseTarifaria pricingClasseTarifaria) {
		pricingClasseTarifaria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingClasseTarifaria.setFecmodif(Calendar.getInstance().getTime());
		pricingClasseTarifaria.setActivo(false);
		pricingClasseTarifariaDAO.actualizacion(pricingClasseTarifaria);
	}

	/**
	 * Hands the sigla to the DAO and returns its Boolean as is; what true means is decided there.
	 */
	@Override
	public Boolean validacionSigla(String sigla) {
		return pricingClasseTarifariaDAO.validacionSigla(sigla);
	}

}
