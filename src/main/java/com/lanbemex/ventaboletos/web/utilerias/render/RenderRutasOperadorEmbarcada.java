/*
 * Fills one ZK list row from an ItemRenderRutaOperadorEmbarcada with its description, route
 * number, class and company, and stores the item on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRutasOperadorEmbarcada implements ListitemRenderer {

	public void render(Listitem lstm, Object object) throws Exception {
		// Reads the texts straight from the item, with no formatting or null handling.
		ItemRenderRutaOperadorEmbarcada ruta = (ItemRenderRutaOperadorEmbarcada)object;
		Listcell lc = new Listcell(ruta.getDescricao());
		lc.setParent(lstm);
		
		lc = new Listcell(ruta.getNumRuta());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getClasse());
		lc.setParent(lstm);		
		
		lc = new Listcell(ruta.getEmpresa());
		lc.setParent(lstm);		
				
		lstm.setAttribute("data", ruta);
	}
}
