/*
 * Fills a one-cell row with the category description of a TarifaMinimaCategoria, blank when no
 * category is set, and stores the link entity, not the category, under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaMinimaCategoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row of a minimum fare's category list: the category description.
 */
public class RenderTarifaMinimaCategoria implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaMinimaCategoria tarifaMinimaCategoria = (TarifaMinimaCategoria) o;

		Listcell lc = new Listcell(tarifaMinimaCategoria.getCategoria() == null ? "" : tarifaMinimaCategoria.getCategoria().getDesccategoria());
		lc.setParent(lstm);

		lstm.setAttribute("data", tarifaMinimaCategoria);
	}
}
