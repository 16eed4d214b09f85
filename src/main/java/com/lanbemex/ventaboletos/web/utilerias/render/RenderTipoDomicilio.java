/*
 * Shows an address type as a three-cell row: id, description and key code. The object is stored on
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoDomicilio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoDomicilio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoDomicilio tipoDomicilio = (TipoDomicilio)o;
		
		Listcell lc = new Listcell(tipoDomicilio.getTipodomicilioId().toString() );
		lc.setParent(lstm);
		
		lc = new Listcell(tipoDomicilio.getDesctipo() );
		lc.setParent(lstm);
		
		lc = new Listcell(tipoDomicilio.getCvetipodomicilio());
		lc.setParent(lstm);
				
		lstm.setAttribute("data", tipoDomicilio);	
	}

}
