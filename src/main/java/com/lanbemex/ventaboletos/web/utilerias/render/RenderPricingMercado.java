/*
 * Renders a market row as four cells: the origin stop's getCveparada and getDescparada, then the
 * same two for the destination. PricingMercado and GP_PricingMercado take identical branches. Each
 * cell falls back to "-" when its stop is null, so a row always gets exactly four cells and stays
 * aligned with the listbox columns by position. The record is kept under the row's "data"
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.PricingMercado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingMercado implements ListitemRenderer {	

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if(o instanceof PricingMercado){
			PricingMercado pm = (PricingMercado) o;
			Listcell lc = new Listcell();

			// The null check is repeated per cell rather than once per stop, so a missing origin
			// yields "-" in both origin columns.
			if(pm.getOrigen() != null){
				lc = new Listcell(pm.getOrigen().getCveparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pm.getOrigen() != null){
				lc = new Listcell(pm.getOrigen().getDescparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pm.getDestino() != null){
				lc = new Listcell(pm.getDestino().getCveparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pm.getDestino() != null){
				lc = new Listcell(pm.getDestino().getDescparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pm);						
		}else{
			// Non-PricingMercado objects are cast here, and any other type throws
			// ClassCastException.
			GP_PricingMercado pm = (GP_PricingMercado) o;
			Listcell lc = new Listcell();

			if(pm.getOrigen() != null){
				lc = new Listcell(pm.getOrigen().getCveparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pm.getOrigen() != null){
				lc = new Listcell(pm.getOrigen().getDescparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pm.getDestino() != null){
				lc = new Listcell(pm.getDestino().getCveparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			if(pm.getDestino() != null){
				lc = new Listcell(pm.getDestino().getDescparada());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pm);			
		}		
		
		
	}
}
