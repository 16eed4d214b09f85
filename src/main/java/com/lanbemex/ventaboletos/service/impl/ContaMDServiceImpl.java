/*
 * Service for ContaMD records. Reads and the existence check go straight to ContaMDDAO, and each
 * write is first stamped with the logged-in user's id, the current time and an active flag.
 * Deletion keeps the record and only marks it inactive through an update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ContaMDDAO;
import com.lanbemex.ventaboletos.entidad.ContaMD;
import com.lanbemex.ventaboletos.service.ContaMDService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("contaMDService")
public class ContaMDServiceImpl implements ContaMDService{
	
	@Autowired
	private ContaMDDAO contaMDDAO;	
	
	
	@Override
	public List<ContaMD> obtenerTodos() {
		return contaMDDAO.obtenerTodos();
	}

	@Override
	public ContaMD obtenerID(Integer id) {
		return contaMDDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public ContaMD suscribir(final ContaMD entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The flag is set to true on every save, so updating a record that borrar removed makes it
		// active again.
		entidad.setActivo(Boolean.TRUE.booleanValue());
		
		return contaMDDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public ContaMD actualizacion(ContaMD entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE.booleanValue());
		
		return contaMDDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(final ContaMD entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE.booleanValue());
		
		// Soft delete: an update with the flag set to false, recording who removed the record and
		// when.
		contaMDDAO.actualizacion(entidad);
	}

	@Override
	public Boolean existeConta(ContaMD conta) {
		return contaMDDAO.existeConta(conta);
	}
}
