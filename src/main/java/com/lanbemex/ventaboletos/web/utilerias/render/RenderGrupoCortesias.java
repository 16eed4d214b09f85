/*
 * Renders a courtesy group as id and description cells. It attaches the group to the row as "data"
 * so selection code can retrieve it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderGrupoCortesias implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {


		GrupoCortesia grupoCortesia = (GrupoCortesia) o;
		Listcell lc = null;
    
    // The id must be non-null, since toString is called on it directly, so only saved groups can
    // be rendered.
    lc = new Listcell(grupoCortesia.getGrupocortesiaId().toString());
        lc.setParent(lstm);

        
        lc = new Listcell(grupoCortesia.getDescgrupo());
        lc.setParent(lstm);
       

		lstm.setAttribute("data", grupoCortesia);
	}
}
