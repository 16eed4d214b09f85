/*
 * Renders a ClaseServicio as a two-cell row of id and description and keeps the entity under the
 * row's "data" attribute. The id is converted with toString, so it must be non-null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClaseServicio implements ListitemRenderer{

	public void render(Listitem lstm, Object item) throws Exception {
		
        ClaseServicio claseServicio = (ClaseServicio)item;
        
        Listcell lc = new Listcell(claseServicio.getClaseservicioId().toString());
        lc.setParent(lstm);

        lc = new Listcell(claseServicio.getDescclase());
        lc.setParent(lstm);

        lstm.setAttribute("data", claseServicio);
		
	}

}
