/*
 * Wraps the user-location DAO: reads pass straight through, while each write first stamps the
 * entity with the logged-in user's id and the current time and sets the active flag before handing
 * it to the DAO. Deletion is logical, an update with the flag set to false, so rows stay in
 * storage.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioUbicacionDAO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.service.UsuarioUbicacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioUbicacionService")
public class UsuarioUbicacionServiceImpl implements UsuarioUbicacionService {

	@Autowired
	private UsuarioUbicacionDAO usuarioUbicacionDAO;

	@Override
	public List<UsuarioUbicacion> obtenerTodos() {
		return usuarioUbicacionDAO.obtenerTodos();
	 }

	@Override
	public UsuarioUbicacion obtenerID(Integer id) {
		return usuarioUbicacionDAO.obtenerID(id);
	 }

    @Override
    @Transactional
    public UsuarioUbicacion suscribir(UsuarioUbicacion entidad) {
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return usuarioUbicacionDAO.suscribir(entidad);
    }

	@Override
	@Transactional
	public UsuarioUbicacion actualizacion(UsuarioUbicacion entidad) {
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The flag is forced to true here as well, so updating a logically deleted record makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		return usuarioUbicacionDAO.actualizacion(entidad);
	}

    @Override
    @Transactional
    public void borrar(UsuarioUbicacion entidad) {
    	entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
    	// This goes through actualizacion rather than a delete call, so the row remains and only
    	// its flag and audit fields change.
    	usuarioUbicacionDAO.actualizacion(entidad);
    }

	@Override
	public List<UsuarioUbicacion> buscarPorUsuario(Usuario usuario) {
		return usuarioUbicacionDAO.buscarPorUsuario(usuario);
	}

}
