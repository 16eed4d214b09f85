/*
 * Renders a TarjetaFidelidad as a three-cell list row (id, getDescGeneracion text, card number)
 * and attaches the entity to the row as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarjetaFidelidad implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TarjetaFidelidad tfC = (TarjetaFidelidad) o;
		
		// Neither the id nor the card number is null-checked, so both must be set before
		// rendering.
		Listcell lc = new Listcell(tfC.getTarjetaFidelidadId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tfC.getDescGeneracion());
		lc.setParent(lstm);

		lc = new Listcell(tfC.getNumTarjeta().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tfC);
	}

}
