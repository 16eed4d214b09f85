/*
 * Fills a ZK list row with three cells from a TarifaTipoptovta: the point-of-sale type
 * description, the price and the getPrecioredabierto amount. A null part gives an empty cell, and
 * the entity is then stored on the row as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarifaTipoPuntoVenta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		TarifaTipoptovta tarifaTipoPuntoVenta = (TarifaTipoptovta) o;
		
		Listcell lc = null;
		
		TipoPuntoVenta tipoPuntoVenta = tarifaTipoPuntoVenta.getTipoPuntoVenta();

		if (tipoPuntoVenta != null) {
			lc = new Listcell(tipoPuntoVenta.getDesctipo());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal precio = tarifaTipoPuntoVenta.getPrecio();
		if (precio != null) {
			// setScale(2) pads to two decimals, e.g. 12.5 shows as 12.50; with no rounding mode it
			// throws ArithmeticException if nonzero digits would be dropped, such as 12.345.
			lc = new Listcell(precio.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal precioAbierto = tarifaTipoPuntoVenta.getPrecioredabierto();
		if (precioAbierto != null) {
			lc = new Listcell(precioAbierto.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tarifaTipoPuntoVenta);
	}
}
