/*
 * Fills a one-cell listbox row per ReservacionMarca with the description of its brand. The entity
 * is kept on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionMarca;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionReservacionMarca implements ListitemRenderer{
	
	public void render(Listitem lstm, Object o) throws Exception {
		
		ReservacionMarca reservacion = (ReservacionMarca)o;
		
		Listcell lc = new Listcell(reservacion.getMarca().getDescmarca());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", reservacion);
	}

}
