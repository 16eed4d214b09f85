/*
 * Renders a CategoriaPeriodo as start and end cells in "dd/MM/yyyy HH:mm", leaving a cell blank
 * when its date is null, and keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaPeriodo implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaPeriodo categoriaPeriodo = (CategoriaPeriodo) o;

		// A new formatter per call means no SimpleDateFormat instance is shared between renders.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		Listcell lc = new Listcell(categoriaPeriodo.getFecinicio() == null ? "" : sf.format(categoriaPeriodo.getFecinicio()));
		lc.setParent(lstm);

		lc = new Listcell(categoriaPeriodo.getFecfin() == null ? "" : sf.format(categoriaPeriodo.getFecfin()));
		lc.setParent(lstm);

		lstm.setAttribute("data", categoriaPeriodo);
	}
}
