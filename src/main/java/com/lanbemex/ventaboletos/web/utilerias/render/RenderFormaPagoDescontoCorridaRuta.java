/*
 * Renders one listbox row per link between a payment form, a route and a run schema. It writes six
 * text cells: link id, payment description, route id, route number, route description and run
 * number. It then stores the entity on the row. Cells fall back to an empty string when the link
 * id, the payment form, the route or the run schema is null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPagoDescontoCorridaRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFormaPagoDescontoCorridaRuta  implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		FormaPagoDescontoCorridaRuta formaPagoDescontoCorridaRuta = (FormaPagoDescontoCorridaRuta) o;
		Listcell lc = null;
    
    	// The id is null before the link is saved, so the cell stays empty instead of failing on
    	// toString.
    	lc = new Listcell(formaPagoDescontoCorridaRuta.getFormaPagoDescontoCorridaRutaId() == null ? "" : formaPagoDescontoCorridaRuta.getFormaPagoDescontoCorridaRutaId().toString() );
        lc.setParent(lstm);
    	lc = new Listcell(formaPagoDescontoCorridaRuta.getFormaPago() != null ? formaPagoDescontoCorridaRuta.getFormaPago().getDescpago().toString() : ""  );
        lc.setParent(lstm);
        lc = new Listcell(formaPagoDescontoCorridaRuta.getRuta() != null ? formaPagoDescontoCorridaRuta.getRuta().getRutaId().toString() : ""  );
        lc.setParent(lstm);
        // Route number and description each need both the route and that field to be non-null;
        // otherwise the cell is empty.
        lc = new Listcell(formaPagoDescontoCorridaRuta.getRuta() != null 
        		&& formaPagoDescontoCorridaRuta.getRuta().getNumRuta() != null ? formaPagoDescontoCorridaRuta.getRuta().getNumRuta().toString() : ""  );
        lc.setParent(lstm);
        lc = new Listcell(formaPagoDescontoCorridaRuta.getRuta() != null 
        		&& formaPagoDescontoCorridaRuta.getRuta().getDescruta() != null ? formaPagoDescontoCorridaRuta.getRuta().getDescruta().toString() : ""  );
        lc.setParent(lstm);
        // numCorrida -1 significa todas as corridas
        String numCorrida = formaPagoDescontoCorridaRuta.getEsquemaCorrida() != null && formaPagoDescontoCorridaRuta.getEsquemaCorrida().getNumCorrida() != null &&
        				formaPagoDescontoCorridaRuta.getEsquemaCorrida().getNumCorrida().equals(-1) ? "TODOS"
        				: formaPagoDescontoCorridaRuta.getEsquemaCorrida() != null ? String.valueOf(formaPagoDescontoCorridaRuta.getEsquemaCorrida().getNumCorrida()) : "";
        lc = new Listcell(numCorrida);
        lc.setParent(lstm);
        // Listeners read the entity back from the selected row through the "data" attribute.
        lstm.setAttribute("data", formaPagoDescontoCorridaRuta);
	}
}
