/*
 * Fills one listbox row per CorridaTramo with seven cells in a fixed order: run id, run date,
 * original departure time, origin stop, destination stop, service class and brand. The segment
 * itself is then stored on the row under the "data" key, so it can be read back from the selected
 * row.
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
	public RenderCorridaTarjetaViaje() {
		super();
	}
	
	@Override
	public void render(Listitem lstm, Object data) throws Exception{

		CorridaTramo corridaTramo = (CorridaTramo)data;		
		Listcell lc = new Listcell(corridaTramo.getCorrida().getId().getCorridaId().toString());
		lc.setParent(lstm);
		SimpleDateFormat sdfData = new SimpleDateFormat("dd/MM/yyyy");
		// The run date uses day/month/four-digit-year format. It has no null check, so the
		// corrida, its id and its date must all be present or rendering throws.
		lc = new Listcell(sdfData.format(corridaTramo.getCorrida().getId().getFeccorrida()));
		lc.setParent(lstm);
		SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm");
		Date hora = corridaTramo.getFechorSalidaOriginal();
		// A missing time, stop, class or brand becomes an empty cell rather than being skipped.
		// That way every row keeps seven cells in the same positions.
		if(hora!=null){
			lc = new Listcell(sdfHora.format(hora));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);		
		Parada origem = corridaTramo.getOrigem();
		if(origem!=null){
			lc = new Listcell(origem.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		Parada destino = corridaTramo.getDestino();
		if(destino!=null){
			lc = new Listcell(destino.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		ClaseServicio claseServicio = corridaTramo.getCorrida().getClaseServicio();
		if(claseServicio != null) {
			lc = new Listcell(claseServicio.getDescclase());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		Marca marca = corridaTramo.getCorrida().getMarca();
		if(marca != null) {
			lc = new Listcell(marca.getDescmarca());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		lstm.setAttribute("data", corridaTramo);
	}
}
