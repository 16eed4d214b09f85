/*
 * Renders a PrecioVentaja as five cells in order: its own id, the corrida id, the original route
 * id, the original origin id and the original destination id. The first four cells are always
 * added, with empty text when their check finds null, so the columns stay aligned. The object is
 * stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PrecioVentaja;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPrecioVentaja implements ListitemRenderer {
	
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		PrecioVentaja precioVentaja = (PrecioVentaja)o;			
		
		Listcell lc = new Listcell(precioVentaja.getPrecioVentajaId()==null?
				                   "" : precioVentaja.getPrecioVentajaId().toString());
		lc.setParent(lstm);
		
		if(precioVentaja.getCorridaId()!= null){
		    lc = new Listcell(precioVentaja.getCorridaId().toString() );
		    lc.setParent(lstm);
		}else{
		    lc = new Listcell("");
		    lc.setParent(lstm);
		}
			
		if(precioVentaja.getRutaPrecioId()!= null){
		    lc = new Listcell(precioVentaja.getRutaOriginalId().toString());
		    lc.setParent(lstm);
		}else{
		    lc = new Listcell("");
		    lc.setParent(lstm);
		}
		
		if(precioVentaja.getOrigenPrecioId()!= null){
		    lc = new Listcell( precioVentaja.getOrigenOriginalId().toString() );
		    lc.setParent(lstm);
		}else{
		    lc = new Listcell( "" );
		    lc.setParent(lstm);
		}	
		
		// The destination cell has no null fallback, unlike the four cells before it.
		lc = new Listcell( precioVentaja.getDestinoOriginalId().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", precioVentaja);
	}
	
}
