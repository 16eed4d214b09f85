/*
 * Renders a sales-channel entry of a pricing, a PricingEspecificoCanalVendas or otherwise a
 * GP_PricingEspecificoCanalVendas, as two cells: the TipoPtovta id and its description. An
 * inactive entry returns before any cell is added. Neither branch stores the object on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCanalVendas;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingCanal implements ListitemRenderer {
	

	
	public void render(Listitem lstm, Object o) throws Exception {
		
		if (o instanceof PricingEspecificoCanalVendas){
			PricingEspecificoCanalVendas pea = (PricingEspecificoCanalVendas)o;
			// The Boolean from getActivo is unboxed, so a null flag throws NullPointerException
			// rather than skipping the row.
			if (!pea.getActivo()) return;
			Listcell lc = new Listcell(pea.getTipoPtovta().getTipoptovtaId().toString());				
			lc.setParent(lstm);
			lc = new Listcell(pea.getTipoPtovta().getDesctipo().toString());
			lc.setParent(lstm);
		}else{
			// Any object that is not a PricingEspecificoCanalVendas is cast here, so other types
			// throw ClassCastException.
			GP_PricingEspecificoCanalVendas pea = (GP_PricingEspecificoCanalVendas)o;
			if (!pea.getActivo()) return;
			Listcell lc = new Listcell(pea.getTipoPtovta().getTipoptovtaId().toString());				
			lc.setParent(lstm);
			lc = new Listcell(pea.getTipoPtovta().getDesctipo().toString());
			lc.setParent(lstm);			
		}
	}
	
}
