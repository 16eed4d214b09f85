/*
 * Shows only the category description in one cell. The category is kept under the "Categoria"
 * attribute, so selection handlers must read that key rather than "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Categoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderGratuidadeProfessor implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		Categoria categoria = (Categoria) o;
		Listcell lc = null;

		lc = new Listcell(categoria.getDesccategoria());
		lc.setParent(lstm);

		lstm.setAttribute("Categoria", categoria);
	}
}
