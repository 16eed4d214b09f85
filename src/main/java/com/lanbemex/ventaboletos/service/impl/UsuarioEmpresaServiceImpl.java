/*
 * Service for UsuarioEmpresa records, which link a Usuario to an Empresa, backed by
 * UsuarioEmpresaDAO. Writes put the logged-in user's id into usuariomodifId rather than a
 * usuarioId field, along with the current time and the active flag. borrar soft-deletes by
 * clearing that flag through the DAO update. The lookups return either the link records or the
 * Empresa objects for a user.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.service.UsuarioEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioEmpresaService")
public class UsuarioEmpresaServiceImpl implements UsuarioEmpresaService{
	
	@Autowired
	private UsuarioEmpresaDAO usuarioEmpresaDAO;

	@Override
	public List<UsuarioEmpresa> obtenerTodos() {
		return usuarioEmpresaDAO.obtenerTodos();
	}

	@Override
	public UsuarioEmpresa obtenerID(Integer id) {
		return usuarioEmpresaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public UsuarioEmpresa suscribir(UsuarioEmpresa entidad) {
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioEmpresaDAO.suscribir(entidad);
	}

	/**
	 * Sets activo to TRUE, so an update also makes active again a link that borrar had
	 * deactivated.
	 */
	@Transactional
	@Override
	public UsuarioEmpresa actualizacion(UsuarioEmpresa entidad) {
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioEmpresaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(UsuarioEmpresa entidad) {
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		usuarioEmpresaDAO.actualizacion(entidad);
	}

	/**
	 * Returns the link records for a user, while obtenerEmpresa below returns the Empresa objects
	 * themselves.
	 */
	@Override
	public List<UsuarioEmpresa> obtenerPorUsuario(Usuario usuario) {
		return usuarioEmpresaDAO.obtenerPorUsuario(usuario);
	}

	@Override
	public List<Empresa> obtenerEmpresa(Usuario usuario) {
		return usuarioEmpresaDAO.obtenerEmpresa(usuario);
	}

	/**
	 * Returns a Boolean from the DAO for the pair rather than a record; the query behind it lives
	 * in UsuarioEmpresaDAO.
	 */
	@Override
	public Boolean obtenerPorEmpresaUsuario(Empresa empresa, Usuario usuario) {
		return usuarioEmpresaDAO.obtenerPorEmpresaUsuario(empresa, usuario);
	}

}
