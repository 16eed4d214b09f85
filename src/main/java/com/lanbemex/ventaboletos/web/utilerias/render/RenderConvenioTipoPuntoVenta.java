/*
 * Fills one list row of a convenio's sales channel types with the type description; a null item
 * leaves the row without cells or data attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioTipoPuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one row with the sales channel type of a ConvenioTipoPuntoVenta, stored under "data".
 */
public class RenderConvenioTipoPuntoVenta implements ListitemRenderer {

	public void render(Listitem lstm, Object selectedObject) throws Exception {
		Listcell lc = new Listcell();
		if (selectedObject != null) {
			ConvenioTipoPuntoVenta convenioTipoPuntoVenta = (ConvenioTipoPuntoVenta) selectedObject;
			lc = new Listcell(convenioTipoPuntoVenta.getTipoPuntoVenta() != null ? convenioTipoPuntoVenta.getTipoPuntoVenta().getDesctipo() : "");
			lc.setParent(lstm);
			// Stored only for non-null items, so reading the row's data gives the
			// ConvenioTipoPuntoVenta itself.
			lstm.setAttribute("data", convenioTipoPuntoVenta);
		}
	}

}
