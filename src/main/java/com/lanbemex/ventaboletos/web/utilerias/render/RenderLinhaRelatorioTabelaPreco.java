/*
 * Renders a Ruta as a single-cell row with its description and attaches the route to the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderLinhaRelatorioTabelaPreco implements ListitemRenderer {

    public void render(Listitem lstm, Object o) throws Exception {
	Ruta ruta = (Ruta) o;

	// DESCRICAO
	Listcell lc = new Listcell(ruta.getDescruta());
	lc.setParent(lstm);

	lstm.setAttribute("data", ruta);
    }

}
