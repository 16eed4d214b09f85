package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaServicoDD;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Lists the passenger categories (CategoriaServicoDD) of a run scheme: one cell with the
 * category's description.
 */
public class RenderCategoriaServicoDD implements ListitemRenderer {
	@Override
	public void render(Listitem listItem, Object object) throws Exception {
		CategoriaServicoDD categoriaServicoDD = (CategoriaServicoDD) object;

		// A null category still adds the cell, left empty, so the single column is always filled.
		new Listcell(categoriaServicoDD.getCategoria() == null ? "" : categoriaServicoDD.getCategoria().getDesccategoria()).setParent(listItem);
		listItem.setAttribute("data", categoriaServicoDD);
	}
}
