/*
 * Shows an agreement's route as a single cell using the route's toString text, blank when no route
 * is linked, and stores the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenioRuta implements ListitemRenderer {
	
	/**
	 * A null row produces an item with no cell and no attribute. Otherwise exactly one cell is
	 * added.
	 */
	public void render(Listitem lstm,Object selectedObject) throws Exception {
		Listcell lc = new Listcell();
		if(selectedObject != null){
			ConvenioRuta convenioRuta = (ConvenioRuta)selectedObject;
			lc = new Listcell(convenioRuta.getRuta() != null ? convenioRuta.getRuta().toString() : ""); lc.setParent(lstm);
			lstm.setAttribute("data", convenioRuta);
		}
	}
	
}
