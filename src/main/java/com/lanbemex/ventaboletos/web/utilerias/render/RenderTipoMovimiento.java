/*
 * Shows a movement type as a two-cell row of its id and description, and stores the object on the
 * row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoMovimiento;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoMovimiento implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoMovimiento tipoMovimiento = (TipoMovimiento)o;
		
		Listcell lc = new Listcell(tipoMovimiento.getTipomovimientoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoMovimiento.getDescmovimiento());
		lc.setParent(lstm);		
		
		lstm.setAttribute("data", tipoMovimiento);
	}
}
