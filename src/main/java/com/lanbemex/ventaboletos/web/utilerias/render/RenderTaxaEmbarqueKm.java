/*
 * Renders a TaxaEmbarqueKm as a row of id, the getDescOrgao text of getOrgaoconcedenteId, the
 * getKmate value and the tax value, and attaches the entity as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTaxaEmbarqueKm implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		TaxaEmbarqueKm taxaKm = (TaxaEmbarqueKm) o;

		// A null id shows "-"; the other three columns have no such fallback and need their values
		// set.
		Listcell lc = new Listcell(taxaKm.getTaxaembarquekmId() == null ? "-" : taxaKm.getTaxaembarquekmId().toString()); 
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getOrgaoconcedenteId().getDescOrgao());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getKmate().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getValortaxa().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", taxaKm);
	}
}
