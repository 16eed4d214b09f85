/*
 * Renders a service-class entry of a pricing, a PricingClase or otherwise a GP_PricingClase, as a
 * single cell. The cell holds the ClaseServicio description, or "-" when none is set. Both
 * branches store the object on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.entidad.PricingClase;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingClase implements ListitemRenderer {
	
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		if (o instanceof PricingClase){
			PricingClase pc = (PricingClase)o;
			// Replaced in both branches of the check below; only the chosen cell is attached.
			Listcell lc = new Listcell();
			if (pc.getClaseServicio() != null){
				lc = new Listcell(pc.getClaseServicio().getDescclase());
				
			}else{
				lc = new Listcell("-");
		        
			}
			lc.setParent(lstm);
			lstm.setAttribute("data", pc);
		}else{
			// Any object that is not a PricingClase is cast here, so other types throw
			// ClassCastException.
			GP_PricingClase pc = (GP_PricingClase)o;
			Listcell lc = new Listcell();
			if (pc.getClaseServicio() != null){
				lc = new Listcell(pc.getClaseServicio().getDescclase());
				
			}else{
				lc = new Listcell("-");			    
			}
			lc.setParent(lstm);
			lstm.setAttribute("data", pc);			
		}
	}
	
}
