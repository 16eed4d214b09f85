/*
 * Renders one listbox row for a price amount, with the same steps for PricingImporte and
 * GP_PricingImporte: an amount cell, a currency cell, then the entity kept on the row. Any object
 * that is not a PricingImporte goes to the GP_PricingImporte cast.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.PricingImporte;

import java.math.RoundingMode;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingImporte implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		if (o instanceof PricingImporte) {
			PricingImporte pi = (PricingImporte) o;
			Listcell lc = new Listcell();
			if(pi.getImporte() != null){
				// Rounds to two decimals, half up, before printing, so 12.345 shows as "12.35" and
				// 7 shows as "7.00".
				lc = new Listcell(pi.getImporte().setScale(2, RoundingMode.HALF_UP).toString());
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			if(pi.getMoneda() != null){
				lc = new Listcell(pi.getMoneda().getDescmoneda());
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			// Keeps the entity on the row under the key "data", so code holding the Listitem can
			// get it back.
			lstm.setAttribute("data", pi);
		}else{
			GP_PricingImporte pi = (GP_PricingImporte) o;
			Listcell lc = new Listcell();
			if(pi.getImporte() != null){
				lc = new Listcell(pi.getImporte().setScale(2, RoundingMode.HALF_UP).toString());
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			if(pi.getMoneda() != null){
				lc = new Listcell(pi.getMoneda().getDescmoneda());
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pi);
		}
	}

}
