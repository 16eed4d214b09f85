/*
 * Shows an ExcepcionPeaje as four cells: id, ruta, origin and destination, each taken from
 * toString(). The record is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderExcepcionPeaje implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		ExcepcionPeaje excepcionPeaje = (ExcepcionPeaje) o;

		Listcell lc = new Listcell(excepcionPeaje.getExcepcionPeajeId().toString());
		lc.setParent(lstm);

		// What appears in these cells depends on each type's own toString().
		lc = new Listcell(excepcionPeaje.getRuta().toString());
		lc.setParent(lstm);

		lc = new Listcell(excepcionPeaje.getOrigem().toString());
		lc.setParent(lstm);

		lc = new Listcell(excepcionPeaje.getDestino().toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", excepcionPeaje);
	}

}
