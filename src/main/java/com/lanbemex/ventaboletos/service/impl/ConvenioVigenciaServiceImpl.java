/*
 * Spring service for agreement validity periods, delegating to ConvenioVigenciaDAO. Inserts and
 * updates stamp the logged user's id and the current time and force the record active. Deletion is
 * logical: the same stamp with the active flag cleared, saved through the DAO's update. The list
 * form of borrar repeats that soft delete for each element.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConvenioVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;
import com.lanbemex.ventaboletos.service.ConvenioVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("convenioVigenciaService")
public class ConvenioVigenciaServiceImpl implements ConvenioVigenciaService {
	
	@Autowired
	private ConvenioVigenciaDAO convenioVigenciaDAO;

	@Override
	public List<ConvenioVigencia> obtenerTodos() {
		return convenioVigenciaDAO.obtenerTodos();
	}

	@Override
	public ConvenioVigencia obtenerID(Integer id) {
		return convenioVigenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConvenioVigencia suscribir(ConvenioVigencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return convenioVigenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConvenioVigencia actualizacion(ConvenioVigencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		// The record is set active on every update, so updating a soft-deleted period brings it
		// back.
		return convenioVigenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConvenioVigencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// The row is kept and saved through the update with activo false, not removed.
		convenioVigenciaDAO.actualizacion(entidad);
	}

	@Override
	public List<ConvenioVigencia> buscarPorVigencias(ConvenioVigencia pv) {
		return convenioVigenciaDAO.buscarPorVigencias(pv);
	}

	@Override
	public Boolean podeSalvar(Convenio convenio, ConvenioVigencia convenioVigencia, Date inicio, Date fim) {
		// The overlap check on the start and end dates is made by the DAO. This only forwards the
		// agreement, the period being edited and the range.
		return convenioVigenciaDAO.podeSalvar(convenio,convenioVigencia,inicio,fim);
	}

	@Override
	@Transactional
	public void borrar(List<ConvenioVigencia> pricingVigenciaList) {
		// Null and empty lists do nothing. Each element goes through the single-entity borrar,
		// which is called on this, so all of them share this method's transaction.
		if(pricingVigenciaList != null && !pricingVigenciaList.isEmpty()){
			for(ConvenioVigencia pricingVigencia : pricingVigenciaList){
				this.borrar(pricingVigencia);
			}
		}
	}
	
}
