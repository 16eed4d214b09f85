/*
 * Turns a TarifaMinima into nine cells in a fixed column order, formatting the amount and putting
 * an empty string in place of every null field or reference, then stores the fare under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaMinima;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row of the minimum fare search: id, amount, currency, place, origin, destination, brand,
 * service class and granting body; an empty reference gives a blank cell.
 */
public class RenderTarifaMinima implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaMinima t = (TarifaMinima) o;
		// Built on each call with US symbols, so thousands use commas and decimals a dot whatever
		// the server locale: 1234.5 shows as 1,234.50 and 0 as 0.00.
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(Locale.US));

		// Cells must stay in this order to match the list's columns; each null value still adds an
		// empty cell, so the row always has nine.
		Listcell lc = new Listcell(t.getTarifaminimaId() == null ? "" : t.getTarifaminimaId().toString());
		lc.setParent(lstm);

		lc = new Listcell(t.getImportetarifa() == null ? "" : df.format(t.getImportetarifa()));
		lc.setParent(lstm);

		lc = new Listcell(t.getMoneda() == null ? "" : t.getMoneda().getDescmoneda());
		lc.setParent(lstm);

		lc = new Listcell(t.getPlaza() == null ? "" : t.getPlaza().getNombplaza());
		lc.setParent(lstm);

		lc = new Listcell(t.getOrigem() == null ? "" : t.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(t.getDestino() == null ? "" : t.getDestino().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(t.getMarca() == null ? "" : t.getMarca().getDescmarca());
		lc.setParent(lstm);

		lc = new Listcell(t.getClaseServicio() == null ? "" : t.getClaseServicio().getDescclase());
		lc.setParent(lstm);

		lc = new Listcell(t.getOrgaoConcedente() == null ? "" : t.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);

		lstm.setAttribute("data", t);
	}
}
