/*
 * Wraps PricingEspecificoOcupacionDAO for the occupancy bands of a specific pricing, stamping the
 * current user's id and the current time on writes. Inserts are stored active with a modification
 * date, and updates keep the caller's active flag. borrar saves the row inactive through the
 * update path instead of deleting it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingEspecificoOcupacionDAO;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.service.PricingEspecificoOcupacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingEspecificoOcupacionService")
public class PricingEspecificoOcupacionServiceImpl implements PricingEspecificoOcupacionService {

	
	@Autowired
	private PricingEspecificoOcupacionDAO pricingEspecificoOcupacionDAO;
	
	@Override
	public List<PricingEspecificoOcupacion> obtenerTodos() {
		return pricingEspecificoOcupacionDAO.obtenerTodos();
	}

	@Override
	public PricingEspecificoOcupacion obtenerID(Long id) {
		return pricingEspecificoOcupacionDAO.obtenerID(id);
	}

	@Override
	public PricingEspecificoOcupacion suscribir(PricingEspecificoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Unlike the other specific-pricing child services, the insert here also stamps the
		// modification date.
		entidad.setActivo(Boolean.TRUE);
		return pricingEspecificoOcupacionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PricingEspecificoOcupacion actualizacion(PricingEspecificoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The active flag is left as the caller set it.
		return pricingEspecificoOcupacionDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(PricingEspecificoOcupacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Logical delete: the flag is cleared and the row is saved through update.
		entidad.setActivo(Boolean.FALSE);
		pricingEspecificoOcupacionDAO.actualizacion(entidad);
		
	}

	
}
