/*
 * Turns one toll booth object into a listbox row of four cells (id, description, outbound amount,
 * return amount), then stores the object on the row under the "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCasetaPeaje implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		
		CasetaPeaje cp = (CasetaPeaje) o;		
		Listcell lc;		
		
		// A null object adds no cells, but the row still gets the "data" attribute, which is then
		// null.
		if(cp != null){
			
			lc = new Listcell(cp.getCasetaPeajeId().toString());
						lc.setParent(lstm);
			
			lc = new Listcell(cp.getDesccaseta() != null ? cp.getDesccaseta() : "");
						lc.setParent(lstm);
			
			// Amounts are printed from their string form with the point swapped for a comma, so
			// "12.50" shows as "12,50". A null amount gives an empty cell.
			lc = new Listcell( (cp.getImporteIda() != null ? cp.getImporteIda().toString().replace(".", ",") : "")   );

					lc.setParent(lstm);
				
					
			lc = new Listcell( (cp.getImporteVuelta() != null ? cp.getImporteVuelta().toString().replace(".", ",") : "")   );

							lc.setParent(lstm);
		}
		lstm.setAttribute("data", cp);
	}
}
