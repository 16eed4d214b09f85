/*
 * Renders one cell with the getDesctipo text for a PricingTipoPtoVta or GP_PricingTipoPtoVta row,
 * "-" when no type is linked, and stores the record under the row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingTipoPtoVta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		// Non-PricingTipoPtoVta objects fall to the GP_PricingTipoPtoVta cast, which throws
		// ClassCastException for other types.
		if(o instanceof PricingTipoPtoVta){
			PricingTipoPtoVta pc = (PricingTipoPtoVta) o;
			Listcell lc = new Listcell();

			if(pc.getTipoPtovta() != null){
				lc = new Listcell(pc.getTipoPtovta().getDesctipo());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pc);			
		}else{
			GP_PricingTipoPtoVta pc = (GP_PricingTipoPtoVta) o;
			Listcell lc = new Listcell();

			if(pc.getTipoPtovta() != null){
				lc = new Listcell(pc.getTipoPtovta().getDesctipo());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pc);			
		}		
		
		
	}
}
