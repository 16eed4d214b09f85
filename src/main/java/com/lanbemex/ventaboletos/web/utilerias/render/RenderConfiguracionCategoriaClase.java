/*
 * Renders a CategoriaClase as a single cell holding its service class description, blank when no
 * class is linked, and keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaClase;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaClase implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaClase categoria = (CategoriaClase) o;

		Listcell lc = new Listcell(categoria.getClaseServicio() == null ? "" : categoria.getClaseServicio().getDescclase());
		lc.setParent(lstm);

		lstm.setAttribute("data", categoria);
	}
}
