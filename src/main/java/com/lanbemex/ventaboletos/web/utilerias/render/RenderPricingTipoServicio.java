/*
 * Renders one cell with the service type's getDescservicio text for a PricingTipoServicio or
 * GP_PricingTipoServicio row, "-" when no service type is linked, and stores the record under the
 * row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingTipoServicio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		// Objects that are not PricingTipoServicio are cast to GP_PricingTipoServicio, so any
		// other type throws ClassCastException.
		if(o instanceof PricingTipoServicio){
			PricingTipoServicio pm = (PricingTipoServicio) o;
			Listcell lc = new Listcell();

			if(pm.getTipoServicio() != null){
				lc = new Listcell(pm.getTipoServicio().getDescservicio());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pm);			
		}else{
			GP_PricingTipoServicio pm = (GP_PricingTipoServicio) o;
			Listcell lc = new Listcell();

			if(pm.getTipoServicio() != null){
				lc = new Listcell(pm.getTipoServicio().getDescservicio());
			}else{
				lc = new Listcell("-");
			}
			lc.setParent(lstm);
			
			lstm.setAttribute("data", pm);			
		}
		
		
	}
}
