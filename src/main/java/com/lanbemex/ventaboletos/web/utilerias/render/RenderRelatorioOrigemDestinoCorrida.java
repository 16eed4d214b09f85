/*
 * Renders each Corrida as a read-only row: run id, origin stop, destination stop, route number and
 * route description. There is no remove button; the Corrida is only stored on the row under "data"
 * so it can be read back from the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioOrigemDestinoCorrida  implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {
        Corrida corrida = (Corrida)item;
        
        Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
        lc.setParent(lstm);
        // Origin and destination each fall back to an empty cell when the stop or its description
        // is missing.
        if(corrida.getOrigem() != null && corrida.getOrigem().getDescparada() != null)
            lc = new Listcell(corrida.getOrigem().getDescparada());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        if(corrida.getDestino() != null && corrida.getDestino().getDescparada() != null)
            lc = new Listcell(corrida.getDestino().getDescparada());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        // getRuta() is not null-checked, so a Corrida without a route fails here.
        String numRuta = corrida.getRuta().getNumRuta();
        if(numRuta != null)
            lc = new Listcell(numRuta.toString());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        lc = new Listcell(corrida.getRuta().getDescruta());
        lc.setParent(lstm);
        
        lstm.setAttribute("data", corrida);
    }
}
