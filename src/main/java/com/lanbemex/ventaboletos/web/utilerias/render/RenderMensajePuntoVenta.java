package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MensajePuntoVenta
 *
 */

public class RenderMensajePuntoVenta implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MensajePuntoVenta mostrado na linha
	 */

	
	public void render(Listitem lstm, Object o) throws Exception {
		// The model must hold MensajePuntoVenta objects, otherwise the cast throws
		// ClassCastException.
		MensajePuntoVenta mensajePuntoVenta = (MensajePuntoVenta) o;

		// The id cell comes first and the name second, matching the header order. A null punto de
		// venta or id throws.
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell(mensajePuntoVenta.getPuntoVenda().getPuntoventaId().toString());
		lc.setParent(lstm);
		lc = new org.zkoss.zul.Listcell(mensajePuntoVenta.getPuntoVenda().getNombpuntoventa());
		lc.setParent(lstm);
		
		// Stores the entity under "data" so the selection can be read back from the item.
		lstm.setAttribute("data", mensajePuntoVenta);
	}

}
