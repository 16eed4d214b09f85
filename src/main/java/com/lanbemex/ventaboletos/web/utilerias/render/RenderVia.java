/*
 * Renders a Via as two cells, its id and its name, and stores the Via on the row under "data"; the
 * id must be non-null because it is dereferenced without a check.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Via;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVia implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		Via via = (Via)o;
		
		Listcell lc = new Listcell(via.getViaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(via.getNombvia());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", via);

	}

}
