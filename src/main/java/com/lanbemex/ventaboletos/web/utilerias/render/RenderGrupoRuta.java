/*
 * Renders a route group as id and description cells. The group is kept under the row's "data"
 * attribute so selection listeners can retrieve it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GrupoRuta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderGrupoRuta implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {


		GrupoRuta grupoRuta = (GrupoRuta) o;
		Listcell lc = null;
    
    // A null id would throw here, so only persisted groups can be listed.
    lc = new Listcell(grupoRuta.getGrupoRutaId().toString());
        lc.setParent(lstm);

        
        lc = new Listcell(grupoRuta.getDescGrupo());
        lc.setParent(lstm);
       

		lstm.setAttribute("data", grupoRuta);
	}
}
