/*
 * Renders an EsquemaAgrupacion as two cells, its number and its description, each converted via
 * toString, and stores it under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEsquemaAgrupacion implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		EsquemaAgrupacion esquemaAgrupacion = (EsquemaAgrupacion) o;
		// Neither value is checked for null, so both must be set before rendering.
		Listcell lc = new Listcell(esquemaAgrupacion.getNumagrupacion().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(esquemaAgrupacion.getDescagrupacion().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", esquemaAgrupacion);
	}
	
}
