/*
 * Spring service for PtovtaDiversos records: reads and the id search go straight to the DAO.
 * Inserts, updates and deletes first stamp the logged-in user's id and the current time. Inserts
 * and updates mark the record active; borrar marks it inactive and saves it with the DAO's update
 * call.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaDiversosDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaDiversos;
import com.lanbemex.ventaboletos.service.PtovtaDiversosService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaDiversosService")
public class PtovtaDiversosServiceImpl implements PtovtaDiversosService {
	
	@Autowired
	private PtovtaDiversosDAO ptovtaDiversosDAO;

	@Override
	public List<PtovtaDiversos> obtenerTodos() {
		return  ptovtaDiversosDAO.obtenerTodos();
	}

	@Override
	public PtovtaDiversos obtenerID(Integer id) {
		return ptovtaDiversosDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaDiversos suscribir(PtovtaDiversos entidad) {
		// getUsuarioId is invoked directly on the result of getUsuarioLogado with no null check,
		// so the write stops with a NullPointerException before reaching the DAO when that result
		// is null.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return ptovtaDiversosDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PtovtaDiversos actualizacion(PtovtaDiversos entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaDiversosDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PtovtaDiversos entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		ptovtaDiversosDAO.actualizacion(entidad);
	}

	@Override
	public List<PtovtaDiversos> buscar(int id) {
		// The int parameter is forwarded unchanged; how it filters the results is decided by the
		// DAO.
		return ptovtaDiversosDAO.buscar(id);
	}

}
