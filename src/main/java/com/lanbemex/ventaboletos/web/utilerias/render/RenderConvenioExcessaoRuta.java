package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioExcessaoRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one row with the excepted route (its toString, as RenderConvenioRuta shows routes) of a
 * ConvenioExcessaoRuta, stored under "data".
 */
public class RenderConvenioExcessaoRuta implements ListitemRenderer {

	public void render(Listitem lstm, Object selectedObject) throws Exception {
		Listcell lc = new Listcell();
		// A null item adds neither a cell nor a "data" attribute.
		if (selectedObject != null) {
			ConvenioExcessaoRuta convenioExcessaoRuta = (ConvenioExcessaoRuta) selectedObject;
			// The route text is its toString. A missing route gives an empty cell.
			lc = new Listcell(convenioExcessaoRuta.getRuta() != null ? convenioExcessaoRuta.getRuta().toString() : "");
			lc.setParent(lstm);
			lstm.setAttribute("data", convenioExcessaoRuta);
		}
	}

}
