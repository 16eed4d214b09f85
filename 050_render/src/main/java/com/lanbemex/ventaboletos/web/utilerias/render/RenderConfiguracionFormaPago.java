/*
 * Builds one ZK list row from a ReservacionFormaPago with eight text cells: the payment
 * description, then three Si/No flags, each followed by its time values.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionFormaPago implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object obj) throws Exception {
		   // Any other object type fails this cast.
		   ReservacionFormaPago reservacionFormaPago = (ReservacionFormaPago)obj;
		   Listcell lc;
		   lc = new Listcell(reservacionFormaPago.getFormaPago().getDescpago());
		   // Cells are appended in creation order, so this sequence sets the column order.
		   lc.setParent(lstm);
		   
		   lc = new Listcell(reservacionFormaPago.getIndtempovenda()?"Si":"No");
		   lc.setParent(lstm);
		   
		   // A null time becomes an empty cell instead of the text "null".
		   lc = new Listcell(reservacionFormaPago.getTempovenda() != null?reservacionFormaPago.getTempovenda().toString():"");
		   lc.setParent(lstm);
		   
		   lc = new Listcell(reservacionFormaPago.getIndtempoviagem()?"Si":"No");
		   lc.setParent(lstm);
		   
		   lc = new Listcell(reservacionFormaPago.getTempoviagem() != null?reservacionFormaPago.getTempoviagem().toString():"");
		   lc.setParent(lstm);
		   
		   lc = new Listcell(reservacionFormaPago.getIndtempovendaviagem()?"Si":"No");
		   lc.setParent(lstm);
		   
		   // The third flag has two values, the "menor" value first and then the "mayor" value.
		   lc = new Listcell(reservacionFormaPago.getTempovendaviagemmenor() != null?reservacionFormaPago.getTempovendaviagemmenor().toString():"");
		   lc.setParent(lstm);
		   
		   lc = new Listcell(reservacionFormaPago.getTempovendaviagemmayor() != null?reservacionFormaPago.getTempovendaviagemmayor().toString():"");
		   lc.setParent(lstm);
		   
		   // Keeps the entity on the row under "data" so code holding the row can read it back.
		   lstm.setAttribute("data", reservacionFormaPago);
	}

}
