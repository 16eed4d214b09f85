/*
 * Renders a stop grouping as a listbox row of id, description and key, and stores the object under
 * "data" so event handlers can get it back from the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCatalogoDeAgrupamentoDeParadas implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		AgrupamentoParada agrupamentoParada = (AgrupamentoParada)o;
		
		Listcell lc;
		
		lc = new Listcell(agrupamentoParada.getAgrupamentoParadaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(agrupamentoParada.getDescAgrupamentoParada());
		lc.setParent(lstm);
		
		// A null key shows as a single space. The id, by contrast, must be non-null, because
		// toString is called on it.
		lc = new Listcell(agrupamentoParada.getCveAgrupamentoParada() == null ? " " : agrupamentoParada.getCveAgrupamentoParada());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", agrupamentoParada);
	}
}
