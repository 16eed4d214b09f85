/*
 * Renders a Parada as two cells, code then description, and keeps the stop under "data" on the
 * item.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({"restriction","serial"})
public class RenderParadaImpressaoPosterior implements ListitemRenderer {

	public RenderParadaImpressaoPosterior() {
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;
		
		Listcell lc = new Listcell(parada.getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getDescparada());
		lc.setParent(lstm);

		// Handlers take the selected stop from this attribute.
		lstm.setAttribute("data", parada);
	}

}
