/*
 * Shows a cancellation charge rule as four cells (minimum time, maximum time, charge percentage
 * and charge amount), each rounded to two decimals. It keeps the rule under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CancelacionCargo;

import java.math.RoundingMode;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCancelacionCargo implements ListitemRenderer {

	 public void render(Listitem lstm, Object o) throws Exception {
		 
	     CancelacionCargo cc =  (CancelacionCargo) o;
	     
	     // HALF_UP rounding to scale 2 turns 1.005 into 1.01 and 2.5 into 2.50; a null value shows
	     // as empty text.
	     Listcell lc = new Listcell(cc.getTiempominimo() == null ? "" : cc.getTiempominimo().setScale(2, RoundingMode.HALF_UP).toString());
	     lc.setParent(lstm);

	     lc = new Listcell(cc.getTiempomaximo() == null  ?  "" : cc.getTiempomaximo().setScale(2, RoundingMode.HALF_UP).toString());
	     lc.setParent(lstm);
	     
	     lc = new Listcell(cc.getPorccargo() == null ? "" : cc.getPorccargo().setScale(2, RoundingMode.HALF_UP).toString());
	     lc.setParent(lstm);
	     
	     lc = new Listcell(cc.getImportecargo() == null ? "" : cc.getImportecargo().setScale(2, RoundingMode.HALF_UP).toString());
	     lc.setParent(lstm);
	     
	     lstm.setAttribute("data", cc);
	 }
}
