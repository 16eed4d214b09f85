/*
 * Renders a category entry of a pricing, a PricingCategoria or otherwise a GP_PricingCategoria, as
 * a single cell. The cell holds the category description, or "-" when the entry has no category.
 * Both branches store the object on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingCategoria implements ListitemRenderer {
	
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		if (o instanceof PricingCategoria){
			PricingCategoria pc = (PricingCategoria)o;
			// This initial cell is always replaced in the if or else below, so only one cell is
			// attached.
			Listcell lc = new Listcell();
			if (pc.getCategoria() != null){
				lc = new Listcell(pc.getCategoria().getDesccategoria());
				
			}else{
				lc = new Listcell("-");
		        
			}
			lc.setParent(lstm);
			lstm.setAttribute("data", pc);
		}else{
			// Any object that is not a PricingCategoria is cast here, so other types throw
			// ClassCastException.
			GP_PricingCategoria pc = (GP_PricingCategoria)o;
			Listcell lc = new Listcell();
			if (pc.getCategoria() != null){
				lc = new Listcell(pc.getCategoria().getDesccategoria());
				
			}else{
				lc = new Listcell("-");
		        
			}
			lc.setParent(lstm);
			lstm.setAttribute("data", pc);			
		}
	}
	
}
