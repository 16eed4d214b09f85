/*
 * Spring service for PtovtaCatInd records that forwards reads to its DAO. On every write it
 * records who changed the record and when, together with its active flag. Inserts and updates both
 * force the flag to TRUE, while borrar sets it to FALSE and persists through the DAO's update
 * method instead of a delete.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaCatIndDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;
import com.lanbemex.ventaboletos.service.PtovtaCatIndService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaCatIndService")
public class PtovtaCatIndServiceImpl implements PtovtaCatIndService {
	
	@Autowired
	private PtovtaCatIndDAO ptovtaCatIndDAO;

	@Override
	public List<PtovtaCatInd> obtenerTodos() {
		return  ptovtaCatIndDAO.obtenerTodos();
	}

	@Override
	public PtovtaCatInd obtenerID(Integer id) {
		return ptovtaCatIndDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaCatInd suscribir(PtovtaCatInd entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Calendar.getInstance().getTime() yields the current instant as a Date, the same value
		// new Date() would give.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return ptovtaCatIndDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PtovtaCatInd actualizacion(PtovtaCatInd entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaCatIndDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PtovtaCatInd entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The entity goes through actualizacion, not a delete, so the stamped user, time and
		// inactive flag are what the DAO receives.
		ptovtaCatIndDAO.actualizacion(entidad);
	}

}
