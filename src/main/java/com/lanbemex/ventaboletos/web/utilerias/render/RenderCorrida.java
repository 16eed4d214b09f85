/*
 * Renders a run as six cells: id, run date, origin, destination, route description and service
 * class. The run is stored as the item's "data" attribute. Optional relations become blank cells
 * so that each value stays under its column.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorrida implements ListitemRenderer{

	public void render(Listitem lstm,Object o) throws Exception {
		
		// The cast requires every row to be a Corrida. The id and date come from its composite id
		// without null checks.
		Corrida corrida = (Corrida)o;
		Listcell lc = new Listcell();		
		
		lc = new Listcell(corrida.getId().getCorridaId().toString());lc.setParent(lstm);
		
		// The run date from the id is shown as day/month/year, with no time of day.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy"); 
		lc = new Listcell(format.format(corrida.getId().getFeccorrida())); lc.setParent(lstm);
		
		if(corrida.getOrigem() != null)
			lc = new Listcell(corrida.getOrigem().getDescparada());
		else
			lc = new Listcell("");
		lc.setParent(lstm);
		
		if(corrida.getDestino() != null)
			lc = new Listcell(corrida.getDestino().getDescparada());
		else
			lc = new Listcell("");
		lc.setParent(lstm);
		
		if(corrida.getRuta() != null)
			lc = new Listcell(corrida.getRuta().getDescruta());
		else
			lc = new Listcell("");
		lc.setParent(lstm);
		
		if(corrida.getClaseServicio() != null)
			lc = new Listcell(corrida.getClaseServicio().getDescclase());
		else
			lc = new Listcell("");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", corrida);
	}
}
