/*
 * Reads and writes authorization-to-profile links through the DAO. Each write stamps the logged-in
 * user's id and the current time. suscribir and actualizacion mark the record active. borrar is a
 * soft delete: it marks the record inactive and saves it through actualizacion, so the row
 * remains.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AutorizacionPerfilDAO;
import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.service.AutorizacionPerfilService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("autorizacionPerfilService")
public class AutorizacionPerfilServiceImpl implements AutorizacionPerfilService {

	@Autowired
	private AutorizacionPerfilDAO autorizacionPerfilDAO;

	@Override
	public List<AutorizacionPerfil> obtenerTodos() {
		return autorizacionPerfilDAO.obtenerTodos();
	}

	@Override
	public AutorizacionPerfil obtenerID(Integer id) {
		return autorizacionPerfilDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public AutorizacionPerfil suscribir(AutorizacionPerfil entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return autorizacionPerfilDAO.suscribir(entidad);  	
	}

	@Override
	@Transactional
	public AutorizacionPerfil actualizacion(AutorizacionPerfil entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing activo to TRUE here also reactivates a record that borrar had deactivated.
		entidad.setActivo(Boolean.TRUE);
		return autorizacionPerfilDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AutorizacionPerfil entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The change goes through actualizacion, not a DAO delete, which keeps inactive links
		// stored.
		autorizacionPerfilDAO.actualizacion(entidad);
	}

	@Override
	public List<AutorizacionPerfil> buscar(Autorizacion autorizacion, Perfil perfil) {
		return autorizacionPerfilDAO.buscar(autorizacion, perfil);
	}

}
