/*
 * Renders a ClaseservicioEquivalencia as a four-cell row: its own id, the service class
 * description, the ComisionistaExterno description and the equivalence id, then stores the entity
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClaseservicioEquivalencia implements ListitemRenderer {

    @Override
    public void render(Listitem lstm, Object item) throws Exception {

        ClaseservicioEquivalencia claseservicioEquivalencia = (ClaseservicioEquivalencia) item;

        // There are no null checks here: the id, the service class and the ComisionistaExterno
        // must all be set, or rendering throws.
        Listcell lc = new Listcell(claseservicioEquivalencia.getClaseservicioequivalenciaId().toString());
        lc.setParent(lstm);

        lc = new Listcell(claseservicioEquivalencia.getClaseservicio().getDescclase());
        lc.setParent(lstm);

        lc = new Listcell(claseservicioEquivalencia.getComisionistaExterno().getDesccomisionista());
        lc.setParent(lstm);
        
        lc = new Listcell(claseservicioEquivalencia.getEquivalenciaId());
        lc.setParent(lstm);
        

        lstm.setAttribute("data", claseservicioEquivalencia);

    }
}
