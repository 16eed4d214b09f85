/*
 * Renders one VigenciaTarifa as a ZK list row with cells for id, validity start and validity end,
 * in that order. Dates include seconds, and a missing date yields an empty cell rather than an
 * error.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVigenciaTarifaModificacionMassivaEmbarcada implements ListitemRenderer {

	@Override
	public void render(final Listitem item, final Object data) throws Exception {

		// Data must be a VigenciaTarifa with a non-null id, or the cast or the id's toString
		// throws.
		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa)data;

		final SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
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

		// Attaches the rendered object to the row under "data" for later lookup.
		item.setAttribute("data", data);

	}
}
