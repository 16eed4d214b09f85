/*
 * Returns the authenticated user from the Spring Security context and, on first access, fills that
 * user's permission key list from profile data so later calls reuse it. The keys come from the
 * UsuarioPerfilDAO bean of the current web application context.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.dao.UsuarioPerfilDAO;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.ContextLoaderListener;

public class UsuarioLogado {
	private static final Logger log = Logger.getLogger(UsuarioLogado.class);
	
	//TODO que diferencia poner Anotations aqui o na classe DAO
	public static Usuario getUsuarioLogado() {
		Usuario usuario = null;
		SecurityContext sc = SecurityContextHolder.getContext();
		if (null != sc) {
			Authentication authentication = sc.getAuthentication();
			// A principal of any other type, such as a plain user name, yields null.
			if (null != authentication && authentication.getPrincipal() instanceof Usuario) {
				usuario = (Usuario) authentication.getPrincipal();
				// Loading happens only while the list is null; when no context or DAO is available
				// it stays null and the next call tries again.
				if(usuario.getListClavesPermisos() == null) {
					cargaPermisoClave(usuario);
				}
			} else {
				usuario = null;
			}
		}
		return usuario;
	}

	/**
	 * Carga la propriedad listClavesPermisos de {@link com.lanbemex.ventaboletos.entidad.Usuario} con los valores de la propriedad
	 * descruta de {@link com.lanbemex.ventaboletos.entidad.FuncionSistema}.
	 * 
	 * @param usuario
	 */
	static private void cargaPermisoClave(Usuario usuario) {
		try {
			if (usuario != null && usuario.getListClavesPermisos() == null
					|| usuario.getListClavesPermisos().isEmpty()) {
				// Outside a running web application this is null and nothing is loaded.
				ApplicationContext context = ContextLoaderListener.getCurrentWebApplicationContext();
				if (context != null) {
					UsuarioPerfilDAO usuarioPerfilDAO = context.getBean(UsuarioPerfilDAO.class);
					if (usuarioPerfilDAO != null) {
						// The list is set before querying, so an exception midway leaves it partly
						// filled and non-null; the error is only logged.
						usuario.setListClavesPermisos(new ArrayList<>());
						List<UsuarioPerfil> listUsuarioPerfil = usuarioPerfilDAO.obtenerPorUsuario(usuario);
						for (UsuarioPerfil up : listUsuarioPerfil) {
							List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
							for (PerfilFuncion pf : listPerfilFuncion) {
								// Each function's descruta value becomes one key; a function
								// reached through two profiles is added twice.
								usuario.getListClavesPermisos().add(pf.getFuncionSistema().getDescruta());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

}
