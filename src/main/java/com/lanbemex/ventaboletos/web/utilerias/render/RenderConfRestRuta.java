/*
 * Renders one cell per ConfRestricaoRutas holding the route's toString text, or " - " when no
 * route is set, and keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoRutas;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestRuta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		ConfRestricaoRutas restRutas = (ConfRestricaoRutas) o;

		Listcell lc = new Listcell(restRutas.getRuta() == null ? " - " : restRutas.getRuta().toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", restRutas);
	}

}
