/*
 * Wraps the ConvenioDet DAO. Reads pass straight through, while each write stamps the logged-in
 * user's id and the current time on the entity before saving. Deletion is logical: borrar marks
 * the row inactive and saves it through the update call instead of removing it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConvenioDetDAO;
import com.lanbemex.ventaboletos.entidad.ConvenioDet;
import com.lanbemex.ventaboletos.service.ConvenioDetService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("convenioDetService")
public class ConvenioDetServiceImpl implements ConvenioDetService {

	@Autowired
	private ConvenioDetDAO convenioDetDAO;


	@Override
	public List<ConvenioDet> obtenerTodos() {

		return convenioDetDAO.obtenerTodos(); 
	}
	
	@Override
	public ConvenioDet obtenerID(Integer id) {
	
		return convenioDetDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public ConvenioDet suscribir(ConvenioDet entidad) {
		
		// Needs a logged-in user from UsuarioLogado, and the same audit stamping repeats in
		// actualizacion and borrar.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return convenioDetDAO.suscribir(entidad);
	}
	
	@Override
	@Transactional
	public ConvenioDet actualizacion(ConvenioDet entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update always forces the record active, so updating an inactive row makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);
		
		return convenioDetDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(ConvenioDet entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		
		// The row stays stored with activo set to false.
		convenioDetDAO.actualizacion(entidad);
	}

	

	
	
}
