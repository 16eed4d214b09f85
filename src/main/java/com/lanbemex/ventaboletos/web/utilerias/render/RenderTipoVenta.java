/*
 * Shows a sale type as a two-cell row of its id and description, and stores the object on the row
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoVenta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoVenta tipoVenta = (TipoVenta)o;
		
		Listcell lc = new Listcell(tipoVenta.getTipoventaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoVenta.getDesctipoventa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tipoVenta);
	}
}
