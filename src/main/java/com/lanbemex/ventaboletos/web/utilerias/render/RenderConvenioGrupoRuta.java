/*
 * Fills one list row of a convenio's route groups with the group description; a null item leaves
 * the row with no cells and no data attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioGrupoRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one row with the route group name of a ConvenioGrupoRuta, stored under "data".
 */
public class RenderConvenioGrupoRuta implements ListitemRenderer {

	public void render(Listitem lstm, Object selectedObject) throws Exception {
		Listcell lc = new Listcell();
		if (selectedObject != null) {
			ConvenioGrupoRuta convenioGrupoRuta = (ConvenioGrupoRuta) selectedObject;
			// A link with no route group gets an empty cell instead of a null label.
			lc = new Listcell(convenioGrupoRuta.getGrupoRuta() != null ? convenioGrupoRuta.getGrupoRuta().getDescGrupo() : "");
			lc.setParent(lstm);
			lstm.setAttribute("data", convenioGrupoRuta);
		}
	}

}
