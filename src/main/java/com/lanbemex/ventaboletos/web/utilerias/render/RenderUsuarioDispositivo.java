/*
 * Renders a UsuarioEmbarcadaVO as three cells, the user key twice and then the name, and keeps the
 * VO on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuarioDispositivo implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		UsuarioEmbarcadaVO usuario = (UsuarioEmbarcadaVO) o;
		
		Listcell lc = new Listcell(usuario.getCveusuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario == null ? "" : usuario.getCveusuario());
		lc.setParent(lstm);
		
		lc = new Listcell(usuario.getNome());
		lc.setParent(lstm);
		
		// Handlers read the selected VO back from this attribute.
		lstm.setAttribute("data", usuario);
		
		
	}
	

}
