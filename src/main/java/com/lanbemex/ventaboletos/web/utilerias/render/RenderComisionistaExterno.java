/*
 * Renders one external commission agent as a two-cell row of id and description, and keeps the
 * entity under the "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderComisionistaExterno implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final ComisionistaExterno comisionistaExterno = (ComisionistaExterno) o;
		Listcell lc = new Listcell();
		// The id is converted with toString, so it must be non-null here.
		lc = new Listcell(comisionistaExterno.getComisionistaexternoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(comisionistaExterno.getDesccomisionista());
		lc.setParent(lstm);

		lstm.setAttribute("data", comisionistaExterno);

	}

}
