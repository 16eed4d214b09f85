/*
 * Renders an Articulo as a two-cell row, id then description, and keeps the entity as the row's
 * "data" attribute; a null id fails on toString.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Articulo;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderArticulo implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		Articulo articulo = (Articulo)o;
		
		Listcell lc = new Listcell(articulo.getArticuloId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(articulo.getDescarticulo());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", articulo);
	}

}
