/*
 * Renders a run as seven cells: id, run date, departure time, origin, destination, service class
 * and brand. The run is stored under "data". It uses the same column layout as the segment-based
 * travel-card renderer, but every value is read from the run itself.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorridaTarjetaRecaudacion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Corrida corrida = (Corrida)o;
		Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
		lc.setParent(lstm);
		
		SimpleDateFormat sdfData = new SimpleDateFormat("dd/MM/yyyy");
		// The date comes from the run's composite id and is shown as day/month/year. The time
		// column below uses the separate departure timestamp in 24-hour HH:mm.
		lc = new Listcell(sdfData.format(corrida.getId().getFeccorrida()));
		lc.setParent(lstm);
		
		SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm");
		// A missing departure gives an empty cell, so the row keeps its seven cells.
		Date hora = corrida.getFechorsalida();
		if (hora != null) {
			lc = new Listcell(sdfHora.format(hora));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Each optional relation falls back to a blank cell instead of being skipped, keeping
		// later values under their columns.
		Parada origem = corrida.getOrigem();
		if (origem != null) {
			lc = new Listcell(origem.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada destino = corrida.getDestino();
		if (destino != null) {
			lc = new Listcell(destino.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		ClaseServicio claseServicio = corrida.getClaseServicio();
		if (claseServicio != null) {
			lc = new Listcell(claseServicio.getDescclase());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Marca marca = corrida.getMarca();
		if (marca != null) {
			lc = new Listcell(marca.getDescmarca());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Selection and event handlers can fetch the run back from this attribute without parsing
		// the cells.
		lstm.setAttribute("data", corrida);
	}
}
