/*
 * Fills a one-cell listbox row per ReservacionCategoria with the description of its category. The
 * entity is kept on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionReservacionCategoria implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ReservacionCategoria reservacion = (ReservacionCategoria)o;
		
		Listcell lc = new Listcell(reservacion.getCategoria().getDesccategoria());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", reservacion);
		
	}


}
