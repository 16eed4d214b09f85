/*
 * Stamps function-system records with the current user id, the modification time and an active
 * flag, then hands them to FuncionSistemaDAO. Reads go straight to the DAO, and no audit log is
 * written for any change.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FuncionSistemaDAO;
import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.service.FuncionSistemaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("funcionSistemaService")
public class FuncionSistemaServiceImpl implements FuncionSistemaService {
   
        
    @Autowired
    private FuncionSistemaDAO funcionSistemaDAO;
    

	@Override
	public List<FuncionSistema> obtenerTodos() {
		return funcionSistemaDAO.obtenerTodos();
	}

	@Override
	public FuncionSistema obtenerID(Integer id) {
		return funcionSistemaDAO.obtenerID(id);
	}

	/**
	 * Runs in a transaction so the stamped fields and the insert commit together. The user id is
	 * read from UsuarioLogado, so a current user must be available.
	 */
	@Transactional
	@Override
	public FuncionSistema suscribir(FuncionSistema entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return funcionSistemaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public FuncionSistema actualizacion(FuncionSistema entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Every update also sets the flag back to true, so a record deleted earlier becomes active
		// again when it is saved here.
		entidad.setActivo(true);
		return funcionSistemaDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the row stays and is updated with the flag set to false and fresh user and time
	 * stamps.
	 */
	@Transactional
	@Override
	public void borrar(FuncionSistema entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		funcionSistemaDAO.actualizacion(entidad);
	}
}
