/*
 * Renders a user linked to an agreement as two cells, the user id and the user's full name, and
 * keeps the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioUsuario;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenioUsuario implements ListitemRenderer{
	
	@Override
	public void render(Listitem lstm, Object convenioUsuarioSelected) throws Exception {
		Listcell lc = new Listcell();
		if(convenioUsuarioSelected != null ) {
			ConvenioUsuario convenioUsuario = (ConvenioUsuario) convenioUsuarioSelected; 
			//Usuário
			lc = new Listcell(convenioUsuario.getUsuario() != null ? convenioUsuario.getUsuario().getUsuarioId().toString() : ""); lc.setParent(lstm);
			//Nome Usuário
			lc = new Listcell(convenioUsuario.getUsuario() != null ? convenioUsuario.getUsuario().getNombUsuarioCompleto() : ""); lc.setParent(lstm);
			lstm.setAttribute("data", convenioUsuario);
		}
	}
}
