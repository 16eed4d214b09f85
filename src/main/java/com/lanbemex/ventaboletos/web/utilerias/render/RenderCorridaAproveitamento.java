/*
 * Renders a run as seven cells: id, departure date, departure time, origin, destination, route
 * description and service class. The run is kept under "data". Both the date and the time are
 * taken from the departure timestamp rather than from the run's id date.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorridaAproveitamento implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		Corrida corrida = (Corrida)o;
		Listcell lc = new Listcell();		
		
		// The id is read through the composite id without a null check, so every run must have
		// one.
		lc = new Listcell(corrida.getId().getCorridaId().toString()); lc.setParent(lstm);
		
		// Both the date and the time cells format the departure timestamp, so each run needs a
		// non-null departure for the row to render.
		SimpleDateFormat formatData = new SimpleDateFormat("dd/MM/yyyy");		
		lc = new Listcell(formatData.format(corrida.getFechorsalida()));
		lc.setParent(lstm);
		
		SimpleDateFormat formatHora = new SimpleDateFormat("HH:mm");		
		lc = new Listcell(formatHora.format(corrida.getFechorsalida()));
		lc.setParent(lstm);
		
		// Origin, destination, route and class each fall back to a blank cell, which keeps later
		// values aligned with their columns.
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
