/*
 * Renders a DetDiagramaAutobus as a one-cell list row with its seat value and keeps the entity on
 * the row under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDetDiagramaAutobus implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		DetDiagramaAutobus detDiagramaAutobus = (DetDiagramaAutobus) o;

		Listcell lc = new Listcell(detDiagramaAutobus.getAsiento());
		lc.setParent(lstm);
	
		lstm.setAttribute("data", detDiagramaAutobus);
	}

}
