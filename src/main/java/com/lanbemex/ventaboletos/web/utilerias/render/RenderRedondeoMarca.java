/*
 * Renders a RedondeoMarca as a one-column list row holding its brand description, and stores the
 * entity under "data" on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRedondeoMarca implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		RedondeoMarca redondeoMarca = (RedondeoMarca) o;

		Listcell lc = new Listcell();

		Marca marca = redondeoMarca.getMarca();

		// A null description becomes an empty string, so the cell is still added and the row keeps
		// its single column.
		lc = new Listcell(marca.getDescmarca() == null ? "" : marca.getDescmarca() );
		lc.setParent(lstm);

		lstm.setAttribute("data", redondeoMarca);

	}

}
