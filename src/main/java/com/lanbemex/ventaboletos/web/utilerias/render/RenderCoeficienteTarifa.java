/*
 * Renders one fare coefficient as a row of id, description and coefficient value, then stores the
 * entity on the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCoeficienteTarifa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final CoeficienteTarifa coeficienteTarifa = (CoeficienteTarifa) o;

		Listcell lc = new Listcell();
		lc = new Listcell(coeficienteTarifa.getCoeficienteId().toString());
		lc.setParent(lstm);

		// A missing description shows as "-".
		lc = new Listcell(coeficienteTarifa.getDescCoeficiente() == null ? "-" : coeficienteTarifa.getDescCoeficiente());
		lc.setParent(lstm);

		// A missing coefficient shows as an empty cell instead. Otherwise BigDecimal.toString
		// gives the text, which can be in scientific notation for some scales.
		BigDecimal coeficiente = coeficienteTarifa.getCoeficiente();
		if(coeficiente != null) {
			lc = new Listcell(coeficiente.toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		lstm.setAttribute("data", coeficienteTarifa);
	}

}
