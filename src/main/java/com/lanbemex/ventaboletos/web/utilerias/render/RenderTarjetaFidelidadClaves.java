/*
 * Renders a TarjetaFidelidad as a two-cell row, getDescGeneracion text and card number, without
 * the id column that RenderTarjetaFidelidad shows, and stores the entity as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarjetaFidelidadClaves implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		TarjetaFidelidad tf = (TarjetaFidelidad) o;

		Listcell lc = new Listcell(tf.getDescGeneracion());
		lc.setParent(lstm);

		// getNumTarjeta has no null fallback here.
		lc = new Listcell(tf.getNumTarjeta().toString());
		lc.setParent(lstm);

		lstm.setAttribute("data", tf);
	}

}
