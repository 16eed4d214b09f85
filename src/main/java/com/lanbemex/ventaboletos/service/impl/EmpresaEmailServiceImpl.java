/*
 * Service for EmpresaEmail records that wraps EmpresaEmailDAO. Inserts and updates first stamp the
 * logged user's id, the current time and activo=TRUE on the passed entity, then call the DAO in a
 * transaction. Deletion sends the same stamps with activo=FALSE through the DAO update, so the
 * record stays stored. Queries go to the DAO directly.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaEmailDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmail;
import com.lanbemex.ventaboletos.service.EmpresaEmailService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaEmailService")
public class EmpresaEmailServiceImpl 
		implements EmpresaEmailService {
	
	@Autowired
	private EmpresaEmailDAO empresaEmailDAO;

	/**
	 * Reads open no transaction of their own; they run in the caller's transaction when there is
	 * one.
	 */
	@Override
	public List<EmpresaEmail> obtenerTodos() {
		return empresaEmailDAO.obtenerTodos();
	}

	@Override
	public EmpresaEmail obtenerID(Integer id) {
		return empresaEmailDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaEmail suscribir(EmpresaEmail entidad) {
            // The stamping must come before the DAO call, or the stored row would lack the user,
            // the time and the active flag.
            entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.setFecmodif(Calendar.getInstance().getTime());
            entidad.setActivo(Boolean.TRUE);
            return empresaEmailDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaEmail actualizacion(EmpresaEmail entidad) {
            entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.setFecmodif(Calendar.getInstance().getTime());
            entidad.setActivo(Boolean.TRUE);
            return empresaEmailDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaEmail entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		empresaEmailDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaEmail buscarPorEmpresa(Empresa empresa) {
		return empresaEmailDAO.buscarPorEmpresa(empresa);
	}

}
