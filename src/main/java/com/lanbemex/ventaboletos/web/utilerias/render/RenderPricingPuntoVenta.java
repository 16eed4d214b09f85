/*
 * Renders a single point-of-sale name cell for a PricingPuntoVenta or GP_PricingPuntoVenta row,
 * writing "-" when no point of sale is linked, and stores the record under the row's "data"
 * attribute for later lookup.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingPuntoVenta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {		
		
		// Objects that are not PricingPuntoVenta are cast to GP_PricingPuntoVenta, and any other
		// type throws ClassCastException.
		if(o instanceof PricingPuntoVenta){
			PricingPuntoVenta ppv = (PricingPuntoVenta) o;			
			Listcell lc = new Listcell();

			if(ppv.getPuntoVenta() != null){
				lc = new Listcell(ppv.getPuntoVenta().getNombpuntoventa());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);		
			lstm.setAttribute("data", ppv);						
		}else{
			GP_PricingPuntoVenta ppv = (GP_PricingPuntoVenta) o;
			
			Listcell lc = new Listcell();

			if(ppv.getPuntoVenta() != null){
				lc = new Listcell(ppv.getPuntoVenta().getNombpuntoventa());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);		
			lstm.setAttribute("data", ppv);
		}	
				
	}
}
