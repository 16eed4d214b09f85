/*
 * Renders an ItemAdicional as a two-cell listbox row, its id and description, and keeps the entity
 * on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderItemAdicional implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
        ItemAdicional item = (ItemAdicional) o;
        
        //ID
        Listcell lc = new Listcell(item.getItemadicionalId().toString());
        // The id is turned into text with toString, so the item must already carry an id.
        lc.setParent(lstm);
        
        //DESCRIPCIÓN
        lc = new Listcell(item.getDescitemadicional());
        lc.setParent(lstm);
        
        lstm.setAttribute("data", item);
    }
}
