/*
 * Renders an active CategoriaRutaExcecao as two cells, route id and description, blank when no
 * route is linked, and stores it under "data"; inactive entries yield an item with no cells.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaRutaExcecao implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaRutaExcecao categoria = (CategoriaRutaExcecao) o;

		if (categoria.getActivo()) {
			Listcell lc = new Listcell(categoria.getRuta() == null ? "" : categoria.getRuta().getRutaId().toString());
			lc.setParent(lstm);

			lc = new Listcell(categoria.getRuta() == null ? "" : categoria.getRuta().getDescruta());
			lc.setParent(lstm);

			lstm.setAttribute("data", categoria);
		}
	}
}
