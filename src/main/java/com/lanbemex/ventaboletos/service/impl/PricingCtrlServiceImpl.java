/*
 * Wraps PricingCtrlDAO with audit stamping: every write sets the active flag, the current user's
 * id from UsuarioLogado and the modification date before delegating, while reads pass straight
 * through. borrar is a logical delete saved through the update path, and suscribirOrActualizacion
 * chooses insert or update from the id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingCtrlDAO;
import com.lanbemex.ventaboletos.entidad.PricingCtrl;
import com.lanbemex.ventaboletos.service.PricingCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingCtrlService")
public class PricingCtrlServiceImpl implements PricingCtrlService {

	@Autowired
	private PricingCtrlDAO pricingCtrlDAO;
	
	@Override
	public List<PricingCtrl> obtenerTodos() {
		return pricingCtrlDAO.obtenerTodos();
	}

	@Override
	public PricingCtrl obtenerID(Integer id) {
		return pricingCtrlDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PricingCtrl suscribir(PricingCtrl entidad) {
		
		entidad.setActivo(true);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(new Date());
		return pricingCtrlDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PricingCtrl actualizacion(PricingCtrl entidad) {
		entidad.setActivo(true);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(new Date());
		return pricingCtrlDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PricingCtrl entidad) {
		// The row is kept: it is saved inactive through the DAO update instead of being removed.
		entidad.setActivo(false);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(new Date());
		
		pricingCtrlDAO.actualizacion(entidad);
	}

	@Override
	public PricingCtrl obtenerPricingCtrl() {
		return pricingCtrlDAO.obtenerPricingCtrl();	
	}

	@Override
	@Transactional
	public PricingCtrl suscribirOrActualizacion(PricingCtrl entidad) {
		// A null id means the entity was never stored, so it is inserted; a set id such as 7 goes
		// to update, and both run inside the transaction this method opens.
		if(entidad.getPricingctrlId() == null) {
			return suscribir(entidad);
		} else {
			return actualizacion(entidad);
		}
	}
	
	 
}
