/*
 * Turns a SeguroKm entry into a five-cell listbox row: id, granting body description, km limit,
 * rate value and insurance type, in that order. The entry is then attached to the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SeguroKm;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSeguroKm implements ListitemRenderer {
    
	public RenderSeguroKm() {
		
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		SeguroKm taxaKm = (SeguroKm) o;
		// Only the id is null-checked and shows "-" when absent; the other fields are dereferenced
		// directly, so they must be set.
		Listcell lc = new Listcell(taxaKm.getSegurokmId() == null ? "-" : taxaKm.getSegurokmId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getOrgaoconcedente().getDescOrgao());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getKmate().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getValortaxa().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaKm.getTipoSeguro());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", taxaKm);
	}
	
}
