package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaFormAutorizacao;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders an authorization form of a category: company, printed layout and e-mail layout. A
 * layout not chosen shows an empty cell.
 */
public class RenderCategoriaFormAutorizacao implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		CategoriaFormAutorizacao form = (CategoriaFormAutorizacao) o;

		// Company, printed layout and e-mail layout each fall back to an empty cell, so the row
		// always has three cells.
		Listcell lc = new Listcell(form.getEmpresa() != null ? form.getEmpresa().getNombempresa() : "");
		lc.setParent(lstm);

		lc = new Listcell(form.getImpresionLayoutConfig() != null ? form.getImpresionLayoutConfig().getDescricao() : "");
		lc.setParent(lstm);

		lc = new Listcell(form.getImpresionLayoutEmailConfig() != null ? form.getImpresionLayoutEmailConfig().getDescricao() : "");
		lc.setParent(lstm);

		// Listeners read the form entity back from the row under "data".
		lstm.setAttribute("data", form);
	}
}
