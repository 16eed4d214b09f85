/*
 * Renders one user as a ZK listbox row with four cells: id, login key, name, and the point-of-sale
 * names of the user's active locations joined into one cell. The user is then stored on the row.
 * Cells are appended in order, so the order of the appends fixes which column each value fills.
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

		Listcell lc = new Listcell();

		lc = new Listcell(usuario.getUsuarioId().toString());
		lc.setParent(lstm);

		lc = new Listcell(usuario.getClaveUsuario());
		lc.setParent(lstm);

		lc = new Listcell(usuario.getNombusuario());
		lc.setParent(lstm);

		// The list must not be null. An empty list leaves the builder empty, so the locations cell
		// is blank.
		List<UsuarioUbicacion> usuarioUbicacionList = usuario.getUsuarioUbicacionActivoList();
		StringBuilder ubicacionsBuilder = new StringBuilder();
		if (!usuarioUbicacionList.isEmpty()) {
			Iterator<UsuarioUbicacion> usuarioUbicacionIt = usuarioUbicacionList.iterator();
			// The first name is written before the loop so the separator falls only between names.
			// The Java literal yields " \ ", so entries named A and B give "A \ B".
			ubicacionsBuilder.append(usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa());
			while (usuarioUbicacionIt.hasNext()) {
				ubicacionsBuilder.append(" \\ ").append(usuarioUbicacionIt.next().getPuntoVenta().getNombpuntoventa());
			}
		}
		lc = new Listcell(ubicacionsBuilder.toString());
		lc.setParent(lstm);

		// Stores the user on the row, so it can be read back with getAttribute("data").
		lstm.setAttribute("data", usuario);

	}

}
