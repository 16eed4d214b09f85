/*
 * Manages VigenciaTarifa periods through the DAO. Before each save or update, the start and end
 * dates are normalized with DateUtil.inicioFecha and DateUtil.fimFecha. The record is then stamped
 * with the logged-in user's id and the current time and marked active. Deletion is logical, an
 * update with the flag set to false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.VigenciaTarifaDAO;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("vigenciaTarifaService")
public class VigenciaTarifaServiceImpl implements VigenciaTarifaService {

	@Autowired
	private VigenciaTarifaDAO vigenciaTarifaDAO;

	@Override
	public List<VigenciaTarifa> obtenerTodos() {
		return vigenciaTarifaDAO.obtenerTodos();
	 }

	@Override
	public VigenciaTarifa obtenerID(Integer id) {
		return vigenciaTarifaDAO.obtenerID(id);
	 }

    @Override
    @Transactional
    public VigenciaTarifa suscribir(VigenciaTarifa entidad) {
		
    	// Normalization runs before stamping and saving, so the stored limits are the ones
    	// DateUtil returns. The method returns the same object, so the reassignment only keeps the
    	// reference.
    	entidad = forcePeriodLimits(entidad);
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return vigenciaTarifaDAO.suscribir(entidad);
    }

	@Override
	@Transactional
	public VigenciaTarifa actualizacion(VigenciaTarifa entidad) {
		entidad = forcePeriodLimits(entidad);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return vigenciaTarifaDAO.actualizacion(entidad);
	}

    @Override
    @Transactional
    public void borrar(VigenciaTarifa entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
    	// Unlike suscribir and actualizacion, borrar skips forcePeriodLimits, so the stored dates
    	// are left as they are.
    	vigenciaTarifaDAO.actualizacion(entidad);
    }
    
	@Override
	public List<VigenciaTarifa> pesquisar(Date inicio, Date fim) {
		return vigenciaTarifaDAO.pesquisar(inicio, fim);
	}

	@Override
	public List<VigenciaTarifa> buscarVigenciasIntervalo(VigenciaTarifa vigenciaTarifa) {
		// The whole entity is passed to the DAO as the search input.
		return vigenciaTarifaDAO.buscarVigenciasIntervalo(vigenciaTarifa);
	}
	
	/**
	 * Mutates entidad in place: the start date goes through DateUtil.inicioFecha and the end date
	 * through DateUtil.fimFecha. How a null date is handled depends on DateUtil.
	 */
	private VigenciaTarifa forcePeriodLimits(VigenciaTarifa entidad){
		entidad.setFeciniciovigencia(DateUtil.inicioFecha(entidad.getFeciniciovigencia()));
		entidad.setFecfinvigencia(DateUtil.fimFecha(entidad.getFecfinvigencia()));
		return entidad;
	}
}
