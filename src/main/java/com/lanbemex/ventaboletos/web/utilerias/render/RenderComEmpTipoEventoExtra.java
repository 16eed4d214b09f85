/*
 * Renders a company–extra-event-type link as a single cell with the event type description, and
 * stores the link entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ComEmpTipoEventoExtra;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderComEmpTipoEventoExtra implements ListitemRenderer {

	@Override
	public void render(final Listitem lstm, final Object o) throws Exception {

		final ComEmpTipoEventoExtra comEmpTipoEventoExtra = (ComEmpTipoEventoExtra) o;
		Listcell lc = new Listcell(comEmpTipoEventoExtra.getTipoEventoExtra().getDescTipoEvento());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", comEmpTipoEventoExtra);
	}

}
