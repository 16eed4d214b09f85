/*
 * Renders a plaza as its id and name cells and stores the plaza under the row's "data" attribute
 * so a selected row can be mapped back to the entity.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Plaza;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPlaza implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Plaza plaza = (Plaza) o;
		
		Listcell lc = new Listcell(plaza.getPlazaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(plaza.getNombplaza());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", plaza);
		
	}

}
