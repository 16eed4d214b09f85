/*
 * Draws one row of the pricing run list: run id, departure time, origin, destination, service
 * class and brand. Each associated value that is null becomes an empty cell, so every row keeps
 * the same six columns, and the Corrida is stored under "data".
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

/**
 * Renderiza uma linha na Consulta de corridas da Pricing.<br>
 * 
 */
public class RenderEditarPricingCorrida implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Corrida corrida = (Corrida) o;
		// The composite id must be present; only its corrida part is shown.
		Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
		lc.setParent(lstm);
		// Only hours and minutes of the departure are shown, e.g. a departure at 07:05 on any day
		// reads "07:05".
		SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm");
		Date hora = corrida.getFechorsalida();
		
		if (hora != null){
			lc = new Listcell(sdfHora.format(hora));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		Parada origem = corrida.getOrigem();
		
		if (origem != null){
			lc = new Listcell(origem.getDescparada());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		Parada destino = corrida.getDestino();
		
		if (destino != null){
			lc = new Listcell(destino.getDescparada());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		ClaseServicio claseServicio = corrida.getClaseServicio();
		
		if (claseServicio != null){
			lc = new Listcell(claseServicio.getDescclase());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		Marca marca = corrida.getMarca();
		
		if (marca != null){
			lc = new Listcell(marca.getDescmarca());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		// Stores the run so listeners can read it from the row.
		lstm.setAttribute("data", corrida);
		
	}

}
