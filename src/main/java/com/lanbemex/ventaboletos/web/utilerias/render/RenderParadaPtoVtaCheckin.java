/*
 * Renders a PtoVtaCheckin as a single cell with its stop's description, and keeps the check-in
 * entity, not the stop, under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderParadaPtoVtaCheckin implements ListitemRenderer {

	public RenderParadaPtoVtaCheckin() {
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtoVtaCheckin pto = (PtoVtaCheckin) o;
		
		// getParadaId returns the stop object itself, whose description is shown; a null stop
		// throws here.
		Listcell lc = new Listcell(pto.getParadaId().getDescparada());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pto);
	}

}
