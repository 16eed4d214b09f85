/*
 * Fills a one-cell listbox row per ReservacionClase with the description of its service class. The
 * entity is kept on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionClase;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionReservacionClase implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ReservacionClase reservacion = (ReservacionClase)o;
		
		Listcell lc = new Listcell(reservacion.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", reservacion);
		
	}

}
