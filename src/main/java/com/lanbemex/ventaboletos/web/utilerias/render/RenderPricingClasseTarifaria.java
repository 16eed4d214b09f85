/*
 * Renders a fare-class entry of a pricing, a PricingClasseTarifaria or otherwise a
 * GP_PricingClasseTarifaria, as three cells: id, description and sigla. Each value that is null is
 * written as an empty string, so a new entry without an id still fills every column. Both branches
 * store the object on the row under "data" for later lookup.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;
import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingClasseTarifaria implements ListitemRenderer {
	
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		if (o instanceof PricingClasseTarifaria){
			PricingClasseTarifaria pct = (PricingClasseTarifaria)o;
			
			// An unsaved entry has no id yet; the empty string keeps the id column in place
			// instead of throwing on toString.
			Listcell lc = new Listcell(pct.getPricingClasseTarifariaId()==null?
					                   "" : pct.getPricingClasseTarifariaId().toString());
			lc.setParent(lstm);
			
			lc = new Listcell(pct.getDescClasseTarifaria()==null?
	  				                  "" : pct.getDescClasseTarifaria() );
		    lc.setParent(lstm);
		
		    lc = new Listcell(pct.getSigla()==null?
	  				                  "" : pct.getSigla() );
	        lc.setParent(lstm);
	        lstm.setAttribute("data", pct);
		}else{
			// Any object that is not a PricingClasseTarifaria is cast here, so other types throw
			// ClassCastException.
			GP_PricingClasseTarifaria pct = (GP_PricingClasseTarifaria)o;
			
			Listcell lc = new Listcell(pct.getPricingClasseTarifariaId()==null?
					                   "" : pct.getPricingClasseTarifariaId().toString());
			lc.setParent(lstm);
			
			lc = new Listcell(pct.getDescClasseTarifaria()==null?
	  				                  "" : pct.getDescClasseTarifaria() );
		    lc.setParent(lstm);
		
		    lc = new Listcell(pct.getSigla()==null?
	  				                  "" : pct.getSigla() );
	        lc.setParent(lstm);
	        // Stored so handlers on the list can get the GP entry back from the selected row.
	        lstm.setAttribute("data", pct);			
		}
	}
	
}
