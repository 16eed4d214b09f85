/*
 * Renders a Perfil as two cells, its id and its description, and stores the profile under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Perfil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderPerfil implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Perfil perfil = (Perfil) o;
		
		// A profile with a null id throws here, before any cell is added.
		Listcell lc = new Listcell(perfil.getPerfilId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(perfil.getDescperfil());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", perfil);
	}

}
