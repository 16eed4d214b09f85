/*
 * Renders a Usuario as one list row of eight cells: id, user key, employee key, given name, both
 * surnames, the first perfil's description, and the names of the user's empresas and active sales
 * points. The two multi-valued cells join their entries with " \ " in list order. Every cell is
 * added even when its value is absent, which keeps the columns aligned. The user is stored on the
 * row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.Iterator;
import java.util.List;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuario implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		
		Usuario usuario = (Usuario)o;
		
		Listcell lc = new Listcell(usuario.getUsuarioId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getClaveUsuario());
		lc.setParent(lstm);
		
		// A user without an employee gets an empty cell rather than a skipped one.
		lc = new Listcell(usuario.getEmpleado() == null ? "" : usuario.getEmpleado().getCveEmpleado());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getNombusuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getNombpaterno());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getNombmaterno());
		lc.setParent(lstm);
		
		// The perfil cell is always added, left blank for users with no perfil, so later columns
		// stay under their headers.
		if (!usuario.getUsuarioPerfilList().isEmpty()) {
			// Only the first UsuarioPerfil is shown; any further perfiles are ignored.
			Perfil p =(usuario.getUsuarioPerfilList().get(0)).getPerfil();
			if (p != null) {
				lc = new Listcell(p.getDescperfil());
			} else {
				lc = new Listcell("");
			}
			lc.setParent(lstm);
		} else {
			lc = new Listcell("");
			lc.setParent(lstm);
		}
		
		List<UsuarioEmpresa> usuarioEmpresaList = usuario.getUsuarioEmpresaList();
		StringBuilder empresasBuilder = new StringBuilder();
		// The first name is appended before the loop so separators fall only between entries:
		// three empresas A, B, C give "A \ B \ C", and an empty list gives an empty cell.
		if (!usuarioEmpresaList.isEmpty()) {
			Iterator<UsuarioEmpresa> usuarioEmpresaIt = usuarioEmpresaList.iterator();
			empresasBuilder.append(usuarioEmpresaIt.next().getEmpresa().getNombempresa());
			while (usuarioEmpresaIt.hasNext()) {
				empresasBuilder.append(" \\ ").append(usuarioEmpresaIt.next().getEmpresa().getNombempresa());
			}
		}
		
		
		lc = new Listcell(empresasBuilder.toString());
		lc.setParent(lstm);
		
		// Only the active ubicaciones are listed, joined the same way as the empresas.
		List<UsuarioUbicacion> usuarioUbicacionList = usuario.getUsuarioUbicacionActivoList();
		StringBuilder ubicacionsBuilder = new StringBuilder();
		if (!usuarioUbicacionList.isEmpty()) {
			Iterator<UsuarioUbicacion> usuarioUbicacionIt = usuarioUbicacionList.iterator();
			ubicacionsBuilder.append(usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa());
			while (usuarioUbicacionIt.hasNext()) {
				ubicacionsBuilder.append(" \\ ").append(usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa());
			}
		}
		
		
		lc = new Listcell(ubicacionsBuilder.toString());
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", usuario);

	}

}
