/*
 * Shows an extra event type as a four-cell row: id, description, type key and maximum amount. A
 * null description, key or amount gives an empty cell, and the object is stored on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoEventoExtra implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoEventoExtra tipoEventoExtra = (TipoEventoExtra)o;
		
		Listcell lc = new Listcell(tipoEventoExtra.getTipoeventoextraId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoEventoExtra.getDescTipoEvento()==null?"":tipoEventoExtra.getDescTipoEvento());
		lc.setParent(lstm);		
		
		lc = new Listcell(tipoEventoExtra.getCvetipoevento()==null?"":
			tipoEventoExtra.getCvetipoevento().toString());
		lc.setParent(lstm);	
		
		BigDecimal valorMax = tipoEventoExtra.getImpmax();
		if (valorMax != null) {
			// setScale(2) pads to two decimals, so 15 shows as 15.00. Because no rounding mode is
			// given, a value with more than two nonzero decimals makes this call throw
			// ArithmeticException.
			lc = new Listcell(valorMax.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);	
		
		lstm.setAttribute("data", tipoEventoExtra);		
	}
}
