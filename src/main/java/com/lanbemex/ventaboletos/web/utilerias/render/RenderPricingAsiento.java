/*
 * Renders a seat entry of a pricing, a PricingAsiento or otherwise a GP_PricingAsiento, as two
 * cells: seat number and percentage. The object is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingAsiento implements ListitemRenderer {
	
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		if (o instanceof PricingAsiento){
		
			PricingAsiento pa = (PricingAsiento)o;
			// The empty cell created here is replaced on the next line before it is attached, so
			// only the two later cells reach the row.
			Listcell lc = new Listcell();
	        lc = new Listcell(pa.getNumeasiento());
	        lc.setParent(lstm);
	        lc = new Listcell(pa.getPorcentaje().toString());
	        lc.setParent(lstm);
	        lstm.setAttribute("data", pa);
		}else{
			// Any object that is not a PricingAsiento is cast here, so other types throw
			// ClassCastException.
			GP_PricingAsiento pa = (GP_PricingAsiento)o;
			Listcell lc = new Listcell();
	        lc = new Listcell(pa.getNumeasiento());
	        lc.setParent(lstm);
	        lc = new Listcell(pa.getPorcentaje().toString());
	        lc.setParent(lstm);
	        lstm.setAttribute("data", pa);
		}
	}
	
}
