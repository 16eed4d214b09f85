/*
 * Shows a cut type as a two-cell row of its id and description, and stores the object on the row
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoCorte;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoCorte implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoCorte tipoCorte = (TipoCorte)o;
		
		Listcell lc = new Listcell(tipoCorte.getTipocorteId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoCorte.getDesctipo());
		lc.setParent(lstm);
				
		lstm.setAttribute("data", tipoCorte);
	}

}
