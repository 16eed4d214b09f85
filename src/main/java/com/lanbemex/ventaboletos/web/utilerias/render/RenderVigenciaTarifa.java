/*
 * Renders one VigenciaTarifa as a ZK list row of three cells, added in column order: id, validity
 * start and validity end. Dates show as day/month/year hours:minutes, and a null date gives an
 * empty cell.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVigenciaTarifa implements ListitemRenderer {

	@Override
	public void render(final Listitem item, final Object data) throws Exception {

		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa)data;

		// A new formatter on each call, because SimpleDateFormat is not thread-safe.
		final SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Listcell lc = null;

		// .........:.SEQVIGENCIA....:.:
		lc = new Listcell(vigenciaTarifa.getVigenciatarifaId().toString());
		lc.setParent(item);

		// .........:.FECHA INICIO....:.:
		if (vigenciaTarifa.getFeciniciovigencia() != null) {
			lc = new Listcell(f.format(vigenciaTarifa.getFeciniciovigencia()));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(item);

		// .........:.FECHA FIN....:.:
		if (vigenciaTarifa.getFecfinvigencia() != null) {
			lc = new Listcell(f.format(vigenciaTarifa.getFecfinvigencia()));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(item);

		// Keeps the source object on the row under "data", so code that handles the row can get
		// the VigenciaTarifa back.
		item.setAttribute("data", data);

	}
}
