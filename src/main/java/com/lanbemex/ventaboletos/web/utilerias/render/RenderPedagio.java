/*
 * Renders a Peaje toll entry as nine cells: id, origin, destination, amount, route, granting body,
 * toll booth, index, seat count and axle count. Each optional value becomes an empty cell when
 * null. Money-like numbers share one US-style formatter. The entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Peaje;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "restriction", "serial" })
public class RenderPedagio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Peaje p = (Peaje) o;
		// US symbols fix the separators regardless of the server locale: 1234.5 becomes "1,234.50"
		// and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(Locale.US));

		Listcell lc = new Listcell(p.getPejaeId().toString());
		lc.setParent(lstm);

		// Only a null description is handled; the origin object itself must exist.
		if (p.getOrigem().getDescparada() != null) {
			lc = new Listcell(p.getOrigem().getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		if (p.getDestino().getDescparada() != null) {
			lc = new Listcell(p.getDestino().getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		// Amount and index both go through the same two-decimal formatter.
		lc = new Listcell(p.getImportePeaje() == null ? "" : df.format(p.getImportePeaje()));
		lc.setParent(lstm);

		// Whether the cell is empty depends on the route number, while the text shown is the route
		// description.
		lc = new Listcell(p.getRuta().getNumRuta() == null ? "" : p.getRuta().getDescruta());
		lc.setParent(lstm);

		lc = new Listcell(p.getOrgaoConcedente().getDescOrgao() == null ? "" : p.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);

		// Likewise, the booth id decides emptiness and the booth description is shown.
		lc = new Listcell(
				p.getCasetaPeaje().getCasetaPeajeId() == null ? "" : p.getCasetaPeaje().getDesccaseta());
		lc.setParent(lstm);

		lc = new Listcell(p.getIndicePeaje() == null ? "" : df.format(p.getIndicePeaje()));
		lc.setParent(lstm);

		// Seat and axle counts are shown as plain toString, without grouping.
		lc = new Listcell(p.getCantAsientos() == null ? "" : p.getCantAsientos().toString());
		lc.setParent(lstm);

		lc = new Listcell(p.getCantEixos() == null ? "" : p.getCantEixos().toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", p);

	}

}
