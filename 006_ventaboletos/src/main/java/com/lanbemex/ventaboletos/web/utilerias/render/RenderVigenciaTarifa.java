/*
 * Turns each VigenciaTarifa into a ZK list row of three cells: its id, then its start and end
 * dates as dd/MM/yyyy HH:mm, with seconds dropped.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVigenciaTarifa implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa)o;
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		Listcell lc = new Listcell(vigenciaTarifa.getVigenciatarifaId().toString());
		lc.setParent(lstm);
		
		// A missing date still adds an empty cell, so the end date stays in the third column.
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
		
		
		// Storing the entity on the row lets listeners recover it from the selected Listitem.
		lstm.setAttribute("data", vigenciaTarifa);

	}

}
