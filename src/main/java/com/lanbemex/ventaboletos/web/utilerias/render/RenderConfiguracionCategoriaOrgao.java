/*
 * Renders an active CategoriaOrgao as two cells, the granting body's id and description, each
 * blank when no body is linked.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaOrgao;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaOrgao implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaOrgao categoria = (CategoriaOrgao) o;

		// An inactive entry leaves the row with no cells and no "data" attribute.
		if (categoria.getActivo()) {
			Listcell lc = new Listcell(categoria.getOrgao() == null ? "" : categoria.getOrgao().getOrgaoConcedenteId().toString());
			lc.setParent(lstm);

			lc = new Listcell(categoria.getOrgao() == null ? "" : categoria.getOrgao().getDescOrgao());
			lc.setParent(lstm);

			lstm.setAttribute("data", categoria);
		}
	}
}
