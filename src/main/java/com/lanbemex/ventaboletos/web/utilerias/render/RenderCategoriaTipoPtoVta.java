/*
 * Renders each CategoriaTipoPtoVta as a single-cell row with its category description, or an empty
 * cell when no category is set, and stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaTipoPtoVta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCategoriaTipoPtoVta implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object item) throws Exception {

        CategoriaTipoPtoVta cc = (CategoriaTipoPtoVta) item;
        
        Listcell lc = new Listcell(cc.getCategoria() == null ? "" : cc.getCategoria().getDesccategoria());
        lc.setParent(lstm);
        lstm.setAttribute("data", cc);
    }
}
