/*
 * Renders a single brand-description cell for a PricingMarca or GP_PricingMarca row, showing "-"
 * when no brand is linked, and stores the record under the row's "data" attribute so handlers can
 * read it back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.PricingMarca;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingMarca implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		// Any object other than PricingMarca falls to the GP_PricingMarca cast, which throws
		// ClassCastException for other types.
		if(o instanceof PricingMarca){
			PricingMarca pm = (PricingMarca) o;
			Listcell lc = new Listcell();

			if(pm.getMarca() != null){
				lc = new Listcell(pm.getMarca().getDescmarca());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pm);			
		}else{
			GP_PricingMarca pm = (GP_PricingMarca) o;
			Listcell lc = new Listcell();

			if(pm.getMarca() != null){
				lc = new Listcell(pm.getMarca().getDescmarca());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pm);			
		}		
		
		
	}
}
