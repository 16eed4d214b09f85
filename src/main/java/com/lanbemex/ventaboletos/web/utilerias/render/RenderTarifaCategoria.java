/*
 * Renders a TarifaCategoria as a three-cell listbox row: category description, price, and the
 * getPrecioredabierto amount, each blank when null. The entity is then stored on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarifaCategoria implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarifaCategoria tarifaCategoria = (TarifaCategoria) o;
		Listcell lc = null;

		Categoria categoria = tarifaCategoria.getCategoria();
		if (categoria != null) {
			lc = new Listcell(categoria.getDesccategoria());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal precio = tarifaCategoria.getPrecio();
		if (precio != null) {
			// setScale(2) with no rounding mode pads 12.5 to "12.50", but it throws
			// ArithmeticException for a value such as 12.345 that would need rounding, so prices
			// are expected to carry at most two decimals.
			lc = new Listcell(precio.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal precioAbierto = tarifaCategoria.getPrecioredabierto();
		if (precioAbierto != null) {
			// Follows the same two-decimal rule as the price above.
			lc = new Listcell(precioAbierto.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		lstm.setAttribute("data", tarifaCategoria);
	}

}
