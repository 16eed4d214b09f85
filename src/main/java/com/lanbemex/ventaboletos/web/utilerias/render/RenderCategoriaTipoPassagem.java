/*
 * Renders a category as a listbox row of id, description, key and group description, and stores
 * the object under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Categoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCategoriaTipoPassagem implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		Categoria categoria = (Categoria)o;
		
		Listcell lc;
		
		lc = new Listcell();
		
		lc = new Listcell(categoria.getCategoriaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getDesccategoria());
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getCvecategoria());
		lc.setParent(lstm);
		
		// A null group gives an empty cell instead of calling getDescGrupo on null.
		lc = new Listcell(categoria.getGrupoCategoria() == null ? "" : categoria.getGrupoCategoria().getDescGrupo());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", categoria);
	}
}
