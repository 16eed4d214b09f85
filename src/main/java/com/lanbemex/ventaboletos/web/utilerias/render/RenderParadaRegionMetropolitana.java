/*
 * Renders a Parada as three cells, id, description and code, and keeps the stop under "data" for
 * the metropolitan region screens.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderParadaRegionMetropolitana implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;

		// The id is converted with toString, so a stop without an id throws here.
		Listcell lc = new Listcell(parada.getParadaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(parada.getCveparada());
		lc.setParent(lstm);

		lstm.setAttribute("data", parada);
	}

}
