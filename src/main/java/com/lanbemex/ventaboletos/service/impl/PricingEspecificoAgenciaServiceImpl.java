/*
 * Wraps PricingEspecificoAgenciaDAO for the agency rows attached to a specific pricing, stamping
 * the current user's id on each write. Insert marks the row active. Update stamps the modification
 * date but keeps whatever active flag the caller set. Delete is logical, saving the row inactive
 * through the DAO update. The duplicate check is delegated to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingEspecificoAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.service.PricingEspecificoAgenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingEspecificoAgenciaService")
public class PricingEspecificoAgenciaServiceImpl implements PricingEspecificoAgenciaService {

	
	@Autowired
	private PricingEspecificoAgenciaDAO pricingEspecificoAgenciaDAO;
	
	@Override
	public List<PricingEspecificoAgencia> obtenerTodos() {
		return pricingEspecificoAgenciaDAO.obtenerTodos();
	}

	@Override
	public PricingEspecificoAgencia obtenerID(Long id) {
		return pricingEspecificoAgenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingEspecificoAgencia suscribir(PricingEspecificoAgencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Only the user and the active flag are set here; the modification date is left as the
		// caller supplied it.
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoAgenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingEspecificoAgencia actualizacion(PricingEspecificoAgencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pricingEspecificoAgenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PricingEspecificoAgencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoAgenciaDAO.actualizacion(entidad);
		
	}

	/**
	 * Answers with the DAO's isDuplicado result as is; callers can check it before suscribir so
	 * the same agency row is not stored twice.
	 */
	@Override
	public Boolean existeAgenciaPricing(PricingEspecificoAgencia entidad) {
		return pricingEspecificoAgenciaDAO.isDuplicado(entidad);
	}

	
}
