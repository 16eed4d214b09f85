/*
 * Builds a list row for a Redondeo: the initial, final and rounding values as two-decimal text,
 * then the discount and pricing flags read from its parent RedondeoCtrl as localized yes/no
 * labels. The entity is stored under "data" on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Redondeo;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRedondo implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Redondeo redondeo = (Redondeo) o;

		Listcell lc = new Listcell();

		BigDecimal valorInicial = redondeo.getValorinicial();
		if (valorInicial != null) {
			// setScale(2) with no rounding mode pads, so 12.5 shows as "12.50", but a value such
			// as 12.345 makes it throw ArithmeticException; a null value gives an empty cell.
			lc = new Listcell(valorInicial.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal valorFinal = redondeo.getValorfinal();
		if (valorFinal != null) {
			lc = new Listcell(valorFinal.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal valorRedondeo = redondeo.getValorredondeo();
		if (valorRedondeo != null) {
			lc = new Listcell(valorRedondeo.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		// Both flags come from the parent control record, so rows that share one control show the
		// same two values.
		Boolean aplicaDescuento = redondeo.getRedondeoCtrl().getIndaplicadescuento();
		if (aplicaDescuento) {
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else {
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);

		Boolean aplicaPricing = redondeo.getRedondeoCtrl().getIndaplicapricing();
		if (aplicaPricing) {
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else {
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);

		lstm.setAttribute("data", redondeo);

	}

}
