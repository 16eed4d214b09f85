/*
 * Wraps the advance-commission DAO in a Spring service. Reads pass straight through. Writes are
 * stamped with the logged-in user's id, the current time and an active flag before they reach the
 * DAO. Deletion is logical: borrar sets the flag to false and sends the entity through the DAO
 * update call instead of a delete.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaAntecipacomissaoDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;
import com.lanbemex.ventaboletos.service.PtovtaAntecipacomissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaAntecipacomissaoService")
public class PtovtaAntecipacomissaoServiceImpl implements PtovtaAntecipacomissaoService {
	
	@Autowired
	private PtovtaAntecipacomissaoDAO ptovtaAntecipacomissaoDAO;

	@Override
	public List<PtovtaAntecipacomissao> obtenerTodos() {
		return  ptovtaAntecipacomissaoDAO.obtenerTodos();
	}

	@Override
	public PtovtaAntecipacomissao obtenerID(Integer id) {
		return ptovtaAntecipacomissaoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaAntecipacomissao suscribir(PtovtaAntecipacomissao entidad) {
		// The stamps are set on the caller's own object, so after the call the caller sees the new
		// user id, time and active flag on the entity it passed in.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return ptovtaAntecipacomissaoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PtovtaAntecipacomissao actualizacion(PtovtaAntecipacomissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting activo to TRUE means an update also reactivates a record that borrar had marked
		// inactive.
		entidad.setActivo(Boolean.TRUE);
		return ptovtaAntecipacomissaoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PtovtaAntecipacomissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		ptovtaAntecipacomissaoDAO.actualizacion(entidad);
	}

	@Override
	public List<PtovtaAntecipacomissao> buscar(int id) {
		return ptovtaAntecipacomissaoDAO.buscar(id);
	}

}
