/*
 * Renders a toll booth as id, description, outbound amount and return amount, with every dot in
 * the amounts shown as a comma.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCasetaPeaje implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        CasetaPeaje cp = (CasetaPeaje) o;
        // A null booth leaves the row without cells, yet the "data" attribute is still set, to
        // null.
        if (cp != null) {
            Listcell lc = new Listcell(cp.getCasetaPeajeId().toString());
            lc.setParent(lstm);
            lc = new Listcell(cp.getDesccaseta() != null ? cp.getDesccaseta() : "");
            lc.setParent(lstm);
            // The amount's text has every dot turned into a comma, so 12.50 shows as 12,50; a null
            // amount shows as empty text.
            lc = new Listcell(cp.getImporteIda() != null ? cp.getImporteIda().toString().replace(".", ",") : "");
            lc.setParent(lstm);;
            lc = new Listcell(cp.getImporteVuelta() != null ? cp.getImporteVuelta().toString().replace(".", ",") : "");
            lc.setParent(lstm);;
        }
        lstm.setAttribute("data", cp);
    }
}
