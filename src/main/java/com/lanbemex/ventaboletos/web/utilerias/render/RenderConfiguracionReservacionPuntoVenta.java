/*
 * Fills a one-cell listbox row per ReservacionPuntoVenta with the name of its point of sale. The
 * entity is stored on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionReservacionPuntoVenta implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ReservacionPuntoVenta reservacion = (ReservacionPuntoVenta)o;
		
		Listcell lc = new Listcell(reservacion.getPuntoVenta().getNombpuntoventa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", reservacion);
	}


}
