/*
 * Renders an Estado as a one-cell list row holding only its cveestado, and stores the Estado on
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Estado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEstadoUf implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		Estado estado = (Estado) o;

		Listcell lc = new Listcell();

		lc = new Listcell(estado.getCveestado());
		lc.setParent(lstm);

		lstm.setAttribute("data", estado);
	}

}
