/*
 * Renders a point of sale linked to a pricing, from either a PricingEspecificoAgencia or, for any
 * other object, a GP_PricingEspecificoAgencia. Each entry becomes two cells: the point of sale id
 * and its name. An inactive entry returns before any cell is added, leaving an empty row. Neither
 * branch sets the "data" attribute on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingAgencia implements ListitemRenderer {
	

	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		if (o instanceof PricingEspecificoAgencia){
			PricingEspecificoAgencia pea = (PricingEspecificoAgencia)o;
			// getActivo is unboxed for the negation, so a null flag throws NullPointerException
			// here.
			if (!pea.getActivo()) return;
			Listcell lc = new Listcell(pea.getPuntoVenta().getPuntoventaId().toString());				
			lc.setParent(lstm);
			lc = new Listcell(pea.getPuntoVenta().getNombpuntoventa().toString());
			lc.setParent(lstm);
		}else{
			GP_PricingEspecificoAgencia pea = (GP_PricingEspecificoAgencia)o;
			// Same activity check as the first branch; an inactive GP entry also leaves the row
			// empty.
			if (!pea.getActivo()) return;
			Listcell lc = new Listcell(pea.getPuntoVenta().getPuntoventaId().toString());				
			lc.setParent(lstm);
			lc = new Listcell(pea.getPuntoVenta().getNombpuntoventa().toString());
			lc.setParent(lstm);			
		}
	}
	
}
