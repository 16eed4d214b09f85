/*
 * Renders a SeguroTarifa as four cells: id, granting body description, the fare ceiling from
 * getValortarifaate and the rate from getValortarifa. The entity is then kept on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SeguroTarifa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSeguroTarifa implements ListitemRenderer {
    
	public RenderSeguroTarifa() {
		
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		SeguroTarifa taxaTarifa = (SeguroTarifa) o;
		// Only the id is null-checked and shows "-" when absent; the body and both values are
		// dereferenced, so they must be present.
		Listcell lc = new Listcell(taxaTarifa.getSegurotarifaId() == null ? "-" : taxaTarifa.getSegurotarifaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaTarifa.getOrgaoconcedente().getDescOrgao());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaTarifa.getValortarifaate().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(taxaTarifa.getValortarifa().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", taxaTarifa);
	}
	
}
