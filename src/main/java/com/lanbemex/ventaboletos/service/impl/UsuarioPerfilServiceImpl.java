/*
 * Manages the links between users and profiles and checks whether the logged-in user may edit a
 * given system function. Reads go straight to UsuarioPerfilDAO. Each write first stamps the
 * logged-in user's id, the current time and the active flag on the entity, then hands it to the
 * DAO. Deletion is soft: the row is updated with activo false. Every write path and the permission
 * check read UsuarioLogado, so they need a logged-in user in the current context.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioPerfilDAO;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.service.UsuarioPerfilService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioPerfilService")
public class UsuarioPerfilServiceImpl implements UsuarioPerfilService {

	@Autowired
	private UsuarioPerfilDAO usuarioPerfilDAO;
	
	@Autowired	
	private UsuarioService usuarioService;
	
	
	@Override
	public List<UsuarioPerfil> obtenerTodos() {
		return usuarioPerfilDAO.obtenerTodos();
	}
	
	@Override
	public UsuarioPerfil obtenerID(Integer id) {		
		return usuarioPerfilDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public UsuarioPerfil suscribir(UsuarioPerfil entidad) {
		
		// Audit stamp for an insert: the logged-in user becomes the modifier, with the current
		// instant. The link is always saved as active, whatever the caller set.
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return usuarioPerfilDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public UsuarioPerfil actualizacion(UsuarioPerfil entidad) {
		
		// The same stamp is applied on update, and activo is forced back to true. An update
		// therefore also reactivates a link that borrar had disabled.
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return usuarioPerfilDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(UsuarioPerfil entidad) {
		
		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: nothing is removed. The link is kept with activo false and a fresh modifier
		// stamp.
		entidad.setActivo(false);
		
		// The DAO's update is used instead of a delete, so the row stays stored.
		usuarioPerfilDAO.actualizacion(entidad);
	}

	@Override
	public List<UsuarioPerfil> obtenerPorUsuario(Usuario usuario) {
		
		return usuarioPerfilDAO.obtenerPorUsuario(usuario);
	}
	
	// true when any profile of the logged user grants non-read-only access to the given function
	@Override
	@Transactional
	public boolean validaPermissaoPerfilEdicao(String funcionSistema) {
		
		// The user is reloaded by id through UsuarioService, so the profile list is read from
		// storage rather than taken from the session user object.
		Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		
		List<UsuarioPerfil> listUsuarioPerfil =  usuarioLogado.getUsuarioPerfilList();
		
		for (UsuarioPerfil up : listUsuarioPerfil) {
			
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			
			for (PerfilFuncion pf : listPerfilFuncion) {
				
				// The route match uses String.equals, so it is exact and case-sensitive. The first
				// function whose route matches and is not read-only ends both loops. A route that
				// is read-only in one profile but editable in another still yields true.
				if (pf.getFuncionSistema().getDescruta().equals(
						funcionSistema) 
						&& !pf.getIndLectura()) {
					return true;
				}
				
			}
			 
		}
		
		// Reached when the user has no profiles, when no function matches the route, or when every
		// match is read-only.
		return false;
	}

}
