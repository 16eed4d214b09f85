/*
 * Fills a listbox row for a run segment with seven cells: run id, run date, original departure
 * time, origin stop, destination stop, service class and brand. It then keeps the segment as the
 * item's "data" attribute. ZK lines cells up with columns by position, so the order of the
 * setParent calls sets which column each value appears in.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorridaTarjetaViaje implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CorridaTramo corridaTramo = (CorridaTramo)o;
		// The run id and date come from the parent run's composite id without null checks, so
		// every segment must carry a run with a populated id.
		Listcell lc = new Listcell(corridaTramo.getCorrida().getId().getCorridaId().toString());
		lc.setParent(lstm);
		
		// Formatters are built on each call; this one prints day/month/four-digit year and drops
		// the time of day.
		SimpleDateFormat sdfData = new SimpleDateFormat("dd/MM/yyyy");
		lc = new Listcell(sdfData.format(corridaTramo.getCorrida().getId().getFeccorrida()));
		lc.setParent(lstm);
		
		SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm");
		// The time column uses the segment's own original departure, not the run's departure. A
		// missing time gives an empty cell, so the row still has seven cells.
		Date hora = corridaTramo.getFechorSalidaOriginal();
		if (hora != null) {
			lc = new Listcell(sdfHora.format(hora));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Each optional relation falls back to an empty cell instead of being skipped, which keeps
		// every later value under its own column.
		Parada origem = corridaTramo.getOrigem();
		if (origem != null) {
			lc = new Listcell(origem.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada destino = corridaTramo.getDestino();
		if (destino != null) {
			lc = new Listcell(destino.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		ClaseServicio claseServicio = corridaTramo.getCorrida().getClaseServicio();
		if (claseServicio != null) {
			lc = new Listcell(claseServicio.getDescclase());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Marca marca = corridaTramo.getCorrida().getMarca();
		if (marca != null) {
			lc = new Listcell(marca.getDescmarca());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// Listeners and selection handlers can read the segment back from this attribute rather
		// than parsing the cell texts.
		lstm.setAttribute("data", corridaTramo);
	}
}
