/*
 * Renders a TaxaEmbLevanteCtrl as a row with its id, route description, and origin and destination
 * stop descriptions, then stores the entity as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTaxaEmbLevanteCtrl implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TaxaEmbLevanteCtrl t = (TaxaEmbLevanteCtrl) o;

		Listcell lc = new Listcell(t.getTaxaEmbLevanteCtrlId().toString());
		lc.setParent(lstm);

		// Route, origin and destination are dereferenced without null checks, so all three must be
		// loaded before rendering.
		lc = new Listcell(t.getRuta().getDescruta());
		lc.setParent(lstm);

		lc = new Listcell(t.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(t.getDestino().getDescparada());
		lc.setParent(lstm);

		lstm.setAttribute("data", t);
	}

}
