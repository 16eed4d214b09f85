/*
 * Shows a ConfTotemVentaRapida as an origin cell and a destination cell, each written as the
 * stop's code, " - ", then its description. The entity is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfTotemVentaRapidaOrigemDestino implements ListitemRenderer {
	

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ConfTotemVentaRapida vo  = (ConfTotemVentaRapida)o;
		
		Listcell lc = new Listcell(vo.getOrigen().getCveparada() + " - " + vo.getOrigen().getDescparada() );
		lc.setParent(lstm);
		lstm.setAttribute("data", vo);
		
		lc = new Listcell(vo.getDestino().getCveparada() + " - " +  vo.getDestino().getDescparada());
		lc.setParent(lstm);
		// Repeats the earlier assignment with the same object, so the attribute's final value does
		// not change.
		lstm.setAttribute("data", vo);

	}
	
	
}
