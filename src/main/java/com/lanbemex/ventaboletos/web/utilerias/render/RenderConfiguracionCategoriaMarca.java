/*
 * Renders a CategoriaMarca as a single cell with the brand description, blank when no brand is
 * linked, and stores the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaMarca;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaMarca implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaMarca categoria = (CategoriaMarca) o;

		Listcell lc = new Listcell(categoria.getMarca() == null ? "" : categoria.getMarca().getDescmarca());
		lc.setParent(lstm);

		lstm.setAttribute("data", categoria);
	}
}
