/*
 * Renders a toll record as ten cells: id, origin, destination, amount, route, granting body, toll
 * booth, toll index, seat count and axle count. Missing values become empty cells instead of the
 * text "null", and the record is kept under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Peaje;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPedagio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Peaje p = (Peaje) o;
		// US symbols fix the separators whatever the server locale, so 1234.5 shows as "1,234.50";
		// the pattern always prints two decimals and at least one integer digit.
		DecimalFormat df = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(new Locale("en", "US")));
		
		Listcell lc = new Listcell(p.getPejaeId().toString());
		lc.setParent(lstm);
		
		if (p.getOrigem().getDescparada() != null) 
			lc = new Listcell(p.getOrigem().getDescparada());
		else
			lc = new Listcell("");
		
		lc.setParent(lstm);
		
		
		if (p.getDestino().getDescparada() != null)
			lc = new Listcell(p.getDestino().getDescparada());
		else
			lc = new Listcell("");
		
		lc.setParent(lstm);
		
		lc = new Listcell(p.getImportePeaje() == null ? "" : df.format(p.getImportePeaje()));
		lc.setParent(lstm);
		
		// The route description is shown only when the route number is set; the test is on the
		// number, not on the description itself.
		lc = new Listcell(p.getRuta().getNumRuta() == null ? "" : p.getRuta().getDescruta());
		lc.setParent(lstm);
		
		lc = new Listcell(p.getOrgaoConcedente().getDescOrgao() == null ? "" : p.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);
		
		// Likewise, the booth description is shown only when the booth id is set.
		lc = new Listcell(p.getCasetaPeaje().getCasetaPeajeId() == null ? "" : p.getCasetaPeaje().getDesccaseta());
		lc.setParent(lstm);
		
		lc = new Listcell(p.getIndicePeaje() == null ? "" : df.format(p.getIndicePeaje()));
		lc.setParent(lstm);
		
		lc = new Listcell(p.getCantAsientos() == null ? "" : p.getCantAsientos().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(p.getCantEixos() == null ? "" : p.getCantEixos().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", p);
	}

}
