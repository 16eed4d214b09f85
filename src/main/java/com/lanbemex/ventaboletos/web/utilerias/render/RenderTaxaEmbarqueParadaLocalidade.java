/*
 * Renders a Parada as a two-cell row of id and description, with "-" for a null id, and stores the
 * stop as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTaxaEmbarqueParadaLocalidade implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Parada parada = (Parada) o;
		
		Listcell lc = new Listcell(parada.getParadaId() == null ? "-" : parada.getParadaId().toString());
		lc.setParent(lstm);
		
		// The description has no fallback, unlike the id.
		lc = new Listcell(parada.getDescparada());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", parada);
	}
}
