/*
 * Renders an ExcepcionRedondo as four cells: id, indtipo, and the descriptions of the origin and
 * destination stops. The record is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderExcepcionRedondo implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		ExcepcionRedondo excepcion = (ExcepcionRedondo) o;

		Listcell lc = new Listcell();

		lc = new Listcell(excepcion.getExcepcionredondoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(excepcion.getIndtipo());
		lc.setParent(lstm);
		
		Parada origem = excepcion.getOrigem(); 
		// A missing origin or destination gives an empty cell rather than failing, so the row
		// keeps four cells.
		if (origem != null){
			lc = new Listcell(origem.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada destino = excepcion.getDestino(); 
		if (destino != null){
			lc = new Listcell(destino.getDescparada());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		

		lstm.setAttribute("data", excepcion);
	}

}
