/*
 * Fills a row for a chosen PuntoVenta with its name, its company's name and its number, in that
 * column order, and records the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioGenericoPuntoVentaSel implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		PuntoVenta puntoVenta = (PuntoVenta) o;

		Listcell lc = new Listcell(puntoVenta.getNombpuntoventa());
		lc.setParent(lstm);
		
		// When getEmpresa returns null an empty cell is still added, so the number stays in the
		// third column.
		Empresa empresa = puntoVenta.getEmpresa();
		if (empresa != null) {
			lc = new Listcell(empresa.getNombempresa());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		lc = new Listcell(puntoVenta.getNumPuntoVenta());
		lc.setParent(lstm);

		lstm.setAttribute("data", puntoVenta);
	}

}
