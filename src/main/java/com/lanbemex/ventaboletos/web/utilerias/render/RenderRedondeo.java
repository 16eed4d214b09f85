/*
 * Renders a rounding rule as three cells (initial, final and rounding value), each with two
 * decimals or empty when null, and stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Redondeo;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRedondeo implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Redondeo redondeo = (Redondeo)o;
		
		Listcell lc = new Listcell();
		
		// 0
		BigDecimal valorInicial = redondeo.getValorinicial();
		if(valorInicial != null) {
			// setScale(2) with no rounding mode pads values, e.g. 5 becomes "5.00" and 1.5 becomes
			// "1.50", but it throws ArithmeticException for a value such as 1.234 that needs
			// rounding.
			lc = new Listcell(valorInicial.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// 1
		BigDecimal valorFinal = redondeo.getValorfinal();
		if(valorFinal != null) {
			// Follows the same two-decimal rule as the initial value.
			lc = new Listcell(valorFinal.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		// 2
		BigDecimal valorRedondeo = redondeo.getValorredondeo();
		if(valorRedondeo != null) {
			// Follows the same two-decimal rule; a null rounding value gives an empty third cell.
			lc = new Listcell(valorRedondeo.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		//Adiciona em um atributo donde est√° sendo guardado toda la info.
		lstm.setAttribute("data", redondeo);
	}

}
