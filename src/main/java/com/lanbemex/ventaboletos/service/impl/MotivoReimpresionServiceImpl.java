/*
 * Spring service for MotivoReimpresion records. Reads and the description search go straight to
 * the DAO. Inserts, updates and deletes set the logged user's id, the current time and the active
 * flag, then run under @Transactional, with deletion done as an update that clears the flag.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MotivoReimpresionDAO;
import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;
import com.lanbemex.ventaboletos.service.MotivoReimpresionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("motivoReimpresionService")
public class MotivoReimpresionServiceImpl implements MotivoReimpresionService {
	
	@Autowired
	private MotivoReimpresionDAO motivoReimpresionDAO;

	@Override
	public List<MotivoReimpresion> obtenerTodos() {
		return motivoReimpresionDAO.obtenerTodos();
	}

	@Override
	public MotivoReimpresion obtenerID(Integer id) {
		return motivoReimpresionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MotivoReimpresion suscribir(MotivoReimpresion entidad) {
		// If getUsuarioLogado returns null, the chained call throws before anything reaches the
		// DAO.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return motivoReimpresionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public MotivoReimpresion actualizacion(MotivoReimpresion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing true means saving an inactive record through this method reactivates it.
		entidad.setActivo(true);
		return motivoReimpresionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MotivoReimpresion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Deletion keeps the record and updates it with activo false.
		entidad.setActivo(false);
		motivoReimpresionDAO.actualizacion(entidad);		
	}

	@Override
	public List<MotivoReimpresion> buscar(String descmotivo) {
		// The description is passed unchanged. Any matching rules belong to the DAO.
		return motivoReimpresionDAO.buscar(descmotivo);
	}

}
