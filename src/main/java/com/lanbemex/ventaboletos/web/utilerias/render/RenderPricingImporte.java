/*
 * Fills one ZK list row per amount record with two cells, the amount and the currency description,
 * for either PricingImporte or GP_PricingImporte, and stores the record on the row as the "data"
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.PricingImporte;

import java.math.RoundingMode;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingImporte implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		// Any object that is not a PricingImporte is cast to GP_PricingImporte, so any other type
		// throws ClassCastException.
		if(o instanceof PricingImporte){
			PricingImporte pi = (PricingImporte) o;
			Listcell lc = new Listcell();

			if(pi.getImporte() != null){
				// setScale with HALF_UP always shows two decimals, e.g. 12.345 becomes "12.35" and
				// 7 becomes "7.00".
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
