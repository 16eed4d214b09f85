/*
 * Renders an EsquemaCorrida as three cells, run number, route number and route description, then
 * stores it under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEsquemaCorrida implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		EsquemaCorrida esquemaCorrida = (EsquemaCorrida) o;
		
		Listcell lc = new Listcell(esquemaCorrida.getNumCorrida().toString());
		lc.setParent(lstm);
		// The route is read twice without a null check, so every scheme rendered here must carry a
		// route.
		lc = new Listcell(esquemaCorrida.getRuta().getNumRuta());
		lc.setParent(lstm);
		lc = new Listcell(esquemaCorrida.getRuta().getDescruta());
		lc.setParent(lstm);

		lstm.setAttribute("data", esquemaCorrida);

	}

}
