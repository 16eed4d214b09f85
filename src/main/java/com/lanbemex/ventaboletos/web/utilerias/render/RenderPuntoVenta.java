/*
 * Renders a point of sale as nine cells: id, number, document number, name, company, street,
 * street number and two phone numbers. The entity is then stored on the item under "data" for
 * later event handlers.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPuntoVenta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PuntoVenta puntoVenta = (PuntoVenta)o;
		
		// The id is assumed non-null; calling toString on a null one throws.
		Listcell lc = new Listcell(puntoVenta.getPuntoventaId().toString());
		lc.setParent(lstm);
		
		// The number, name, address and phone values go straight into their cells without checks;
		// only the document number and the company are tested first.
		lc = new Listcell(puntoVenta.getNumPuntoVenta());
		lc.setParent(lstm);
		
		//2
		lc = new Listcell(StringUtils.isNotBlank(puntoVenta.getNumDoCPuntoVenta())?puntoVenta.getNumDoCPuntoVenta():"");
		lc.setParent(lstm);
		
		// 3
		lc = new Listcell(puntoVenta.getNombpuntoventa());
		lc.setParent(lstm);

		Empresa empresa = puntoVenta.getEmpresa();

		// A point of sale without a company gets an empty cell, so the address and phone columns
		// keep their positions.
		if (empresa != null) {
			lc = new Listcell(empresa.getNombempresa());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		lc = new Listcell(puntoVenta.getDireccioncalle());
		lc.setParent(lstm);

		lc = new Listcell(puntoVenta.getDireccionnumero());
		lc.setParent(lstm);

		lc = new Listcell(puntoVenta.getNumtelefonouno());
		lc.setParent(lstm);

		lc = new Listcell(puntoVenta.getNumtelefonodos());
		lc.setParent(lstm);

		// Adiciona em um atributo donde está sendo guardado toda la info.
		lstm.setAttribute("data", puntoVenta);
	}

}
