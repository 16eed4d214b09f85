/*
 * Renders a Sistema as a two-cell row, id then name, and keeps the entity on the row under "data"
 * so it can be read back with getAttribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Sistema;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSistema implements ListitemRenderer {
	
	public RenderSistema() {
		
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Sistema sistema = (Sistema) o;
		Listcell lc = new Listcell(sistema.getSistemaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(sistema.getNombsistema());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", sistema);
	}

}
