/*
 * Service layer for PtovtaEstoque records that passes reads and searches straight to
 * PtovtaEstoqueDAO and stamps audit fields before writes. Every write (suscribir, actualizacion,
 * borrar) sets the current user's id, the current time and the activo flag, then calls the DAO
 * inside a Spring transaction. Deletion is logical: borrar sets activo to false and saves through
 * actualizacion rather than removing the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaEstoqueDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;
import com.lanbemex.ventaboletos.service.PtovtaEstoqueService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptovtaEstoqueService")
public class PtovtaEstoqueServiceImpl implements PtovtaEstoqueService {

	@Autowired
	private PtovtaEstoqueDAO ptovtaEstoqueDAO;	
	
	@Override
	public List<PtovtaEstoque> obtenerTodos() {
		return ptovtaEstoqueDAO.obtenerTodos();
	}

	@Override
	public PtovtaEstoque obtenerID(Integer id) {
		return ptovtaEstoqueDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PtovtaEstoque suscribir(PtovtaEstoque entidad) {
		// Calls getUsuarioId directly on the result of getUsuarioLogado, so a logged-in user must
		// be present or this throws before anything is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);	
		return ptovtaEstoqueDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PtovtaEstoque actualizacion(PtovtaEstoque entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forces activo back to true, so updating a record that borrar deactivated makes it active
		// again.
		entidad.setActivo(Boolean.TRUE);
		return ptovtaEstoqueDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PtovtaEstoque entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Persists through the update path with activo false; nothing from the DAO is returned to
		// the caller.
		ptovtaEstoqueDAO.actualizacion(entidad);
	}

	@Override
	public List<PtovtaEstoque> buscar(int id) {
		return ptovtaEstoqueDAO.buscar(id);
	}

}
