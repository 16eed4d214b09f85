/*
 * Renders a TaxaEmbLevante as a two-cell row, stop description and formatted amount, and stores it
 * as the row's "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TaxaEmbLevante;

import java.text.DecimalFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTaxaEmbLevante implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TaxaEmbLevante t = (TaxaEmbLevante) o;

		Listcell lc = new Listcell(t.getParada().getDescparada());
		lc.setParent(lstm);

		// The pattern forces at least two integer digits and exactly two decimals, e.g. 5 formats
		// as 05.00; DecimalFormat rounds half-even by default.
		DecimalFormat fmt = new DecimalFormat("#,##00.00");
		lc = new Listcell(fmt.format(t.getImporte()) != null ? fmt
				.format(t.getImporte()) : "");
		lc.setParent(lstm);

		lstm.setAttribute("data", t);
	}

}
