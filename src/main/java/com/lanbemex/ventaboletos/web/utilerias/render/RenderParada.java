/*
 * Renders a Parada as a single cell combining its code and description, and keeps the stop under
 * "data" for handlers.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "restriction", "serial" })
public class RenderParada implements ListitemRenderer {

	public RenderParada() {
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;

		// A code of "A1" and a description of "Centro" give "A1 - Centro"; a null part appears as
		// "null" through string concatenation.
		Listcell lc = new Listcell(parada.getCveparada() + " - " + parada.getDescparada());
		lc.setParent(lstm);
		lstm.setAttribute("data", parada);
	}

}
