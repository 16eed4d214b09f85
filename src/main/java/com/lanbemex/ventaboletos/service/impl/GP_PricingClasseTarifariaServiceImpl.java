/*
 * Maintains fare-class records through GP_PricingClasseTarifariaDAO. Writes stamp the current user
 * id and time, then set a plain boolean flag: true on insert and update, false on delete. A delete
 * is saved as an update, so the row stays. validacionSigla passes a code string to the DAO and
 * returns its Boolean result.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingClasseTarifariaDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;
import com.lanbemex.ventaboletos.service.GP_PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingClasseTarifariaService")
public class GP_PricingClasseTarifariaServiceImpl implements GP_PricingClasseTarifariaService {
   
        
    @Autowired
    private GP_PricingClasseTarifariaDAO pricingClasseTarifariaDAO;

	@Override
	public List<GP_PricingClasseTarifaria> obtenerTodos() {
		return pricingClasseTarifariaDAO.obtenerTodos();
	}

	@Override
	public GP_PricingClasseTarifaria obtenerID(Integer id) {
		return pricingClasseTarifariaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public GP_PricingClasseTarifaria suscribir(GP_PricingClasseTarifaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Unlike the pricing child services, this flag is a boolean rather than a GP_Pricing
		// constant.
		entidad.setActivo(true);
		return pricingClasseTarifariaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public GP_PricingClasseTarifaria actualizacion(GP_PricingClasseTarifaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update sets the flag to true, so a deleted record saved here is active again.
		entidad.setActivo(true);
		return pricingClasseTarifariaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(GP_PricingClasseTarifaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the flag is set to false and the row is saved through the DAO update.
		entidad.setActivo(false);
		pricingClasseTarifariaDAO.actualizacion(entidad);
	}

	/**
	 * The check itself is done by the DAO; the result is returned unchanged, so a null from the
	 * DAO reaches the caller as null.
	 */
	@Override
	public Boolean validacionSigla(String sigla) {
		return pricingClasseTarifariaDAO.validacionSigla(sigla);
	}
}
