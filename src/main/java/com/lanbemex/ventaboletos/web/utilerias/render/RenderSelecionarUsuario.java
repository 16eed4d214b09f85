/*
 * Shows a user as a row of id, login key, name and one cell listing the sales-point names of the
 * user's active locations. The user is then stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.Iterator;
import java.util.List;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSelecionarUsuario implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Usuario usuario = (Usuario) o;
		Listcell lc; 
		
		lc = new Listcell();
		
		lc = new Listcell(usuario.getUsuarioId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getClaveUsuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getNombusuario());
		lc.setParent(lstm);
		
		// isEmpty is called on the list directly, so it must not be null; an empty list leaves the
		// last cell empty.
		List<UsuarioUbicacion> usuarioUbicacionList = usuario.getUsuarioUbicacionActivoList();
		StringBuilder ubicacionsBuilder = new StringBuilder();
		
		if(!usuarioUbicacionList.isEmpty()){
			Iterator<UsuarioUbicacion> usuarioUbicacionIt = usuarioUbicacionList.iterator();
			// Appending the first name before the loop puts the separator only between names.
			// Locations A, B and C yield "A \ B \ C", because the Java literal " \\ " is space,
			// backslash, space.
			ubicacionsBuilder.append(usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa());
			
			while(usuarioUbicacionIt.hasNext()){
				ubicacionsBuilder.append(" \\ ").append(usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa());
			}
		}
		lc = new Listcell(ubicacionsBuilder.toString());
		lc.setParent(lstm);
		lstm.setAttribute("data", usuario);
	}

}
