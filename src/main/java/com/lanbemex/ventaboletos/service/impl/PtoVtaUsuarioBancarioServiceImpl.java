/*
 * Service for PtoVtaUsuarioBancario records over PtoVtaUsuarioBancarioDAO with two ways to remove
 * one. borrar is a soft delete that stamps the current user and time and saves activo FALSE
 * through actualizacion. borrarFisico passes the entity unchanged to the DAO's borrarFisico with
 * no stamping. suscribir and actualizacion stamp the same audit fields with activo TRUE, all three
 * annotated methods running in a transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtoVtaUsuarioBancarioDAO;
import com.lanbemex.ventaboletos.entidad.PtoVtaUsuarioBancario;
import com.lanbemex.ventaboletos.service.PtoVtaUsuarioBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptoVtaUsuarioBancarioService")
public class PtoVtaUsuarioBancarioServiceImpl implements PtoVtaUsuarioBancarioService {

	@Autowired
	private PtoVtaUsuarioBancarioDAO ptoVtaUsuarioBancarioDAO;

	@Override
	public List<PtoVtaUsuarioBancario> obtenerTodos() {
		return ptoVtaUsuarioBancarioDAO.obtenerTodos();
	}

	@Override
	public PtoVtaUsuarioBancario obtenerID(Integer id) {
		return ptoVtaUsuarioBancarioDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtoVtaUsuarioBancario suscribir(PtoVtaUsuarioBancario e) {
		// The caller's audit values are overwritten; activo always starts TRUE.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return ptoVtaUsuarioBancarioDAO.suscribir(e);
	}

	@Transactional
	@Override
	public PtoVtaUsuarioBancario actualizacion(PtoVtaUsuarioBancario e) {
		// An update always leaves activo TRUE, so it also reverses an earlier borrar.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return ptoVtaUsuarioBancarioDAO.actualizacion(e);
	}

	@Transactional
	@Override
	public void borrar(PtoVtaUsuarioBancario e) {
		// Soft delete; nothing is returned to the caller.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		ptoVtaUsuarioBancarioDAO.actualizacion(e);
	}

	@Override
	public void borrarFisico(PtoVtaUsuarioBancario pto2) {
		ptoVtaUsuarioBancarioDAO.borrarFisico(pto2);
	}

}
