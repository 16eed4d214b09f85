/*
 * Builds a ZK list row from a VigenciaTarifa: id first, then start and end of validity formatted
 * as dd/MM/yyyy HH:mm:ss. A null date leaves its cell blank.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVigenciaTarifaModificacionMassivaTarifa implements ListitemRenderer {

	@Override
	public void render(final Listitem item, final Object data) throws Exception {

		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa)data;

		// A fresh formatter for each render, since SimpleDateFormat instances are not thread-safe.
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

		// Stores the VigenciaTarifa on the row under "data" so that row handlers can read it back.
		item.setAttribute("data", data);

	}
}
