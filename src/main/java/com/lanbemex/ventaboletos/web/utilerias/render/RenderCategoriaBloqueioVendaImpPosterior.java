/*
 * Renders an entry that links a category to a later-print sale block as a one-cell row holding the
 * category description. The object is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCategoriaBloqueioVendaImpPosterior implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		CategoriaBloqueioImpPosterior categoria = (CategoriaBloqueioImpPosterior)o;
		
		Listcell lc;
		
		lc = new Listcell();
		
		// The category and its description are reached through chained getters, so both must be
		// non-null.
		lc = new Listcell(categoria.getCategoria().getDesccategoria().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", categoria);
	}
}
