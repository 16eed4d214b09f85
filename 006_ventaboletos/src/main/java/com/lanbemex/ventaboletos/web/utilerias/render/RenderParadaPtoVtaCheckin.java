/*
 * Renders a check-in point-of-sale entry as one cell with its linked stop's description, while the
 * row's "data" attribute holds the check-in entry itself, not the stop.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderParadaPtoVtaCheckin implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtoVtaCheckin pto = (PtoVtaCheckin) o;
		
		Listcell lc = new Listcell(pto.getParadaId().getDescparada());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pto);
	}


}
