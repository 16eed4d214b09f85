/*
 * Fills one row for each ReservacionFormaPago. It shows the payment form description, then three
 * time rules in turn, each as a Si/No flag followed by its value cells, and last the
 * tempodisppagamento value. The entity is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionFormaPago  implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		ReservacionFormaPago reservacionFormaPago = (ReservacionFormaPago) o;
		Listcell lc = null;
		
		
		lc = new Listcell(reservacionFormaPago.getFormaPago().getDescpago());
		lc.setParent(lstm);

		// Flags are shown as Si or No, and each null numeric value becomes an empty cell.
		lc = new Listcell(reservacionFormaPago.getIndtempovenda() ? "Si" : "No");
		lc.setParent(lstm);
		
		lc = new Listcell(reservacionFormaPago.getTempovenda() != null ? reservacionFormaPago.getTempovenda().toString() : "");
		lc.setParent(lstm);
		
		lc = new Listcell(reservacionFormaPago.getIndtempoviagem() ? "Si" : "No");
		lc.setParent(lstm);
		
		lc = new Listcell(reservacionFormaPago.getTempoviagem() != null ? reservacionFormaPago.getTempoviagem().toString() : "");
		lc.setParent(lstm);
		
		lc = new Listcell(reservacionFormaPago.getIndtempovendaviagem() ? "Si" : "No");
		lc.setParent(lstm);
		
		// This third rule has two values, the lower bound and then the upper, each in its own
		// cell.
		lc = new Listcell(reservacionFormaPago.getTempovendaviagemmenor() != null ? reservacionFormaPago.getTempovendaviagemmenor().toString() : "");
		lc.setParent(lstm);
		
		lc = new Listcell(reservacionFormaPago.getTempovendaviagemmayor() != null ? reservacionFormaPago.getTempovendaviagemmayor().toString() : "");
		lc.setParent(lstm);
		
		lc = new Listcell(reservacionFormaPago.getTempodisppagamento() != null ? reservacionFormaPago.getTempodisppagamento().toString() : "");
		lc.setParent(lstm);
		
		
		
		// Stored so selection handlers can read the entity back from the row.
		lstm.setAttribute("data", reservacionFormaPago);
	}
}
