/*
 * Renders a pricing rule as nine cells in fixed order: the six values from getOcupacioninicial
 * through getCantdiasmax, then getPorcentaje, getImporte and the sigla of the linked
 * PricingClasseTarifaria. PricingOcupaAntecipa and GP_PricingOcupaAntecipa take identical
 * branches, and the record is saved under the row's "data" attribute for handlers to read back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingOcupaAntecipa implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingOcupaAntecipa) {
			PricingOcupaAntecipa pm = (PricingOcupaAntecipa) o;
			Listcell lc = new Listcell();

			// Here a null value shows an empty cell rather than the "-" used by the other pricing
			// renderers, and values are shown through plain toString with no rounding or fixed
			// scale.
			lc =  new Listcell(pm.getOcupacioninicial()==null?"":pm.getOcupacioninicial().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getOcupacionfinal()==null?"":pm.getOcupacionfinal().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantasientosmin()==null?"":pm.getCantasientosmin().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantasientosmax()==null?"":pm.getCantasientosmax().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantdiasmin()==null?"":pm.getCantdiasmin().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantdiasmax()==null?"":pm.getCantdiasmax().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getPorcentaje()==null?"":pm.getPorcentaje().toString());
			lc.setParent(lstm);

			// Cells must keep this order because ZK matches each cell to a listbox column by
			// position; adding a value means adding a header column at the same index.
			lc =  new Listcell(pm.getImporte()==null?"":pm.getImporte().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getPricingClasseTarifaria()==null?"":pm.getPricingClasseTarifaria().getSigla());			
			lc.setParent(lstm);

			lstm.setAttribute("data", pm);
		} else {
			// Non-PricingOcupaAntecipa objects land here, and any type other than
			// GP_PricingOcupaAntecipa throws ClassCastException.
			GP_PricingOcupaAntecipa pm = (GP_PricingOcupaAntecipa) o;
			Listcell lc = new Listcell();

			lc =  new Listcell(pm.getOcupacioninicial()==null?"":pm.getOcupacioninicial().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getOcupacionfinal()==null?"":pm.getOcupacionfinal().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantasientosmin()==null?"":pm.getCantasientosmin().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantasientosmax()==null?"":pm.getCantasientosmax().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantdiasmin()==null?"":pm.getCantdiasmin().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getCantdiasmax()==null?"":pm.getCantdiasmax().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getPorcentaje()==null?"":pm.getPorcentaje().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getImporte()==null?"":pm.getImporte().toString());
			lc.setParent(lstm);

			lc =  new Listcell(pm.getPricingClasseTarifaria()==null?"":pm.getPricingClasseTarifaria().getSigla());
			lc.setParent(lstm);

			lstm.setAttribute("data", pm);
		}

	}
}
