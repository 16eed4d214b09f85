/*
 * Renders a category row for a specific pricing rule, PricingEspecificoCategoria or
 * GP_PricingEspecificoCategoria, as a category id cell and a description cell. No entity is stored
 * on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingEspecificoCategoria implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingEspecificoCategoria) {
			PricingEspecificoCategoria pec = (PricingEspecificoCategoria) o;
			// An inactive link returns before any cell is added, leaving the Listitem empty rather
			// than removing it.
			if(!pec.getActivo()){
				return;
			}
			Listcell lc = new Listcell(pec.getCategoria().getCategoriaId().toString());
			lc.setParent(lstm);
			lc = new Listcell(pec.getCategoria().getDesccategoria());
			lc.setParent(lstm);

		}else{
			GP_PricingEspecificoCategoria pec = (GP_PricingEspecificoCategoria) o;
			// Same inactive check for the GP type.
			if(!pec.getActivo()){
				return;
			}
			Listcell lc = new Listcell(pec.getCategoria().getCategoriaId().toString());
			lc.setParent(lstm);
			lc = new Listcell(pec.getCategoria().getDesccategoria());
			lc.setParent(lstm);
		}
	}
}
