/*
 * Renders a ClasseIndicePeaje as a two-cell row of its service class description and its formatted
 * index, storing the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClasseIndicePeaje;

import java.text.DecimalFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClasseIndicePeaj implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object item) throws Exception {
		
		ClasseIndicePeaje classeIndicePeaje = (ClasseIndicePeaje)item;
		// The pattern "#0.000" always gives three decimals and at least one integer digit: 1.5
		// becomes "1.500" and 0.25 becomes "0.250".
		DecimalFormat decimalFormat = new DecimalFormat("#0.000");
		Listcell lc = new Listcell(classeIndicePeaje.getClasseServicio().getDescclase());
		lc.setParent(lstm);
		
		lc = new Listcell(decimalFormat.format(classeIndicePeaje.getIndicePeaje()));
		lc.setParent(lstm);
		
    	lstm.setAttribute("data", classeIndicePeaje);
		
	}

}
