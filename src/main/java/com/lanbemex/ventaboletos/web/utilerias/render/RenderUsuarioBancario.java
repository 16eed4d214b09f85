/*
 * Renders a UsuarioBancario as a row holding its user key and a masked password cell, with the
 * entity kept on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.UsuarioBancario;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderUsuarioBancario implements ListitemRenderer {

	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		UsuarioBancario usuarioBancario = (UsuarioBancario) o;
		
		Listcell lc = new Listcell(usuarioBancario.getCveusuario());
		lc.setParent(lstm);
		
		// The password text never reaches the grid: any non-empty value shows as eight asterisks,
		// and null or empty shows as blank.
		lc = new Listcell(usuarioBancario.getPassword() == null || usuarioBancario.getPassword().isEmpty() ? "" : "********");
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", usuarioBancario);
		
		
		
	}
	
	


}
