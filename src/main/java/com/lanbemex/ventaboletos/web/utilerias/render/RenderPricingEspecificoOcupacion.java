/*
 * Renders an occupancy band of a specific pricing rule, PricingEspecificoOcupacion or
 * GP_PricingEspecificoOcupacion, as four cells: fare, starting occupancy, ending occupancy and
 * discount. No entity is stored on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingEspecificoOcupacion implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingEspecificoOcupacion) {
			PricingEspecificoOcupacion peo = (PricingEspecificoOcupacion) o;
			// An inactive band gets no cells and the method returns, so its Listitem stays empty.
			if(!peo.getActivo()){
				return;
			}
			
			// Fare and discount print blank when null; the two occupancy bounds are read without
			// null checks and must be set.
			Listcell lc = new Listcell(peo.getTarifa() == null ? "" : peo.getTarifa().toString());
			lc.setParent(lstm);
			lc = new Listcell(peo.getOcupacioninicial().toString());
			lc.setParent(lstm);
			lc = new Listcell(peo.getOcupacionfinal().toString());
			lc.setParent(lstm);
			lc = new Listcell(peo.getDescuento() == null ? "" : peo.getDescuento().toString());
			lc.setParent(lstm);
		}else{
			GP_PricingEspecificoOcupacion peo = (GP_PricingEspecificoOcupacion) o;
			// Same early return for inactive GP bands.
			if(!peo.getActivo()){
				return;
			}
			
			Listcell lc = new Listcell(peo.getTarifa() == null ? "" : peo.getTarifa().toString());
			lc.setParent(lstm);
			lc = new Listcell(peo.getOcupacioninicial().toString());
			lc.setParent(lstm);
			lc = new Listcell(peo.getOcupacionfinal().toString());
			lc.setParent(lstm);
			lc = new Listcell(peo.getDescuento() == null ? "" : peo.getDescuento().toString());
			lc.setParent(lstm);
		}
	}
}
