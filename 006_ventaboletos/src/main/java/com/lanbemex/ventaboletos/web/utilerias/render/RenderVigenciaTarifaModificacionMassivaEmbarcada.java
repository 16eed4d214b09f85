/*
 * Renders VigenciaTarifa rows the way the plain tarifa renderer does, but with seconds in the
 * dates: id, start, end, and an empty cell for each null date.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVigenciaTarifaModificacionMassivaEmbarcada implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		
		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa)o;
		// The pattern includes seconds, so a time of five minutes and nine seconds past eight in
		// the morning shows as 08:05:09 instead of being cut to 08:05.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		Listcell lc = new Listcell(vigenciaTarifa.getVigenciatarifaId().toString());
		lc.setParent(lstm);
		
		if(vigenciaTarifa.getFeciniciovigencia() != null){
			lc = new Listcell(f.format(vigenciaTarifa.getFeciniciovigencia()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		if(vigenciaTarifa.getFecfinvigencia() != null){
			lc = new Listcell(f.format(vigenciaTarifa.getFecfinvigencia()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		
		// The row keeps the entity under "data" so handlers can read it back.
		lstm.setAttribute("data", vigenciaTarifa);
	}

}
