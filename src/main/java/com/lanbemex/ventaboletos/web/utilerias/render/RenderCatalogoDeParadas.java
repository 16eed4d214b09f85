/*
 * Renders a stop as a listbox row of id, description, key and the codantt value, and stores the
 * object under "data" for later retrieval.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCatalogoDeParadas implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		Parada parada = (Parada)o;
		
		Listcell lc;
		
		lc = new Listcell(parada.getParadaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getCveparada());
		lc.setParent(lstm);
		
		// A null codantt shows as a single space. Otherwise the cell shows its string form.
		lc = new Listcell(parada.getCodantt() == null ? " " : parada.getCodantt().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", parada);
	}
}
