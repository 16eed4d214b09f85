/*
 * Renders a Turno row whose id is converted with toString without a null check, so the Turno must
 * already have an id.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Turno;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Two columns: shift id and description; the shift goes under "data".
 */
public class RenderTurno implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Turno turno = (Turno) o;

		Listcell lc = new Listcell(turno.getTurnoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(turno.getDescturno());
		lc.setParent(lstm);

		// Stored under the same "data" key that the other renderers in this package use.
		lstm.setAttribute("data", turno);
	}
}
