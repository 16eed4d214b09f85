/*
 * Renders a profile as its id and description cells and stores the profile under the row's "data"
 * attribute for controllers to read back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Perfil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPerfil implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Perfil perfil = (Perfil) o;
		
		Listcell lc = new Listcell(perfil.getPerfilId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(perfil.getDescperfil());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", perfil);
		
	}	
}
