/*
 * Shows a ConfTotem as id, key and value in three cells, and keeps the entity on the row under
 * "data". The id is read with toString, so it must not be null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfTotem;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfTotem implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {		
		
		ConfTotem confTotem  = (ConfTotem)o;
		
		Listcell lc = new Listcell(confTotem.getConfTotemId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(confTotem.getChave());
		lc.setParent(lstm);
		
		lc = new Listcell(confTotem.getValor());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", confTotem);
	}

}
