/*
 * Fills a two-cell listbox row per ReservacionMercado: the origin stop description, then the
 * destination stop description. The entity is stored on the row under the attribute key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionMercado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionReservacionMercado implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ReservacionMercado reservacioMercado = (ReservacionMercado)o;
		
		Listcell lc = new Listcell(reservacioMercado.getParadaOrigem().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(reservacioMercado.getParadaDestino().getDescparada());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", reservacioMercado);
	}
}
