/*
 * Renders a UsuarioSesion as the session user's key, given name and surnames, the empresa name,
 * and a read-only checkbox showing getIndFirmado; the session is stored on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.UsuarioSesion;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuarioSesion implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		UsuarioSesion usuarioSesion = (UsuarioSesion) o;
		
		Listcell lc = new Listcell(usuarioSesion.getUsuario().getClaveUsuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuarioSesion.getUsuario().getNombusuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuarioSesion.getUsuario().getNombpaterno());
		lc.setParent(lstm);
		
		lc = new Listcell(usuarioSesion.getUsuario().getNombmaterno());
		lc.setParent(lstm);
		
		// A session with no empresa shows an empty cell.
		lc = new Listcell(usuarioSesion.getEmpresa() == null ? "" : usuarioSesion.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell();
		Checkbox chkFirmado = new Checkbox();
		// The checkbox is disabled so the grid only displays the flag and clicking cannot change
		// it.
		chkFirmado.setDisabled(Boolean.TRUE);
		if (usuarioSesion.getIndFirmado()) {
			chkFirmado.setChecked(Boolean.TRUE);
		}
		lc.appendChild(chkFirmado);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", usuarioSesion);
		
		
		
	}

}
