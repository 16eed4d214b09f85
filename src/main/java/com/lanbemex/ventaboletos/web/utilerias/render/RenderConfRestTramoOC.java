/*
 * Shows a ConfRestricaoTramoOC as the descriptions of its origin and destination stops. An unset
 * end shows " - " while the other still shows its stop, and the entity is kept on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestTramoOC implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		ConfRestricaoTramoOC restTrechoOC = (ConfRestricaoTramoOC) o;

		Listcell lc = new Listcell(restTrechoOC.getOrigem() == null ? " - " : restTrechoOC.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(restTrechoOC.getDestino() == null ? " - " : restTrechoOC.getDestino().getDescparada());
		lc.setParent(lstm);

		lc.setParent(lstm);
		lstm.setAttribute("data", restTrechoOC);
	}

}
