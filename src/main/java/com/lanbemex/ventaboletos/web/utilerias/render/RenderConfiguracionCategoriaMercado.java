/*
 * Renders a CategoriaMercado as two cells, origin and destination stop descriptions, each "-" when
 * that stop is null, and stores the entity under "data" for later lookup.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaMercado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionCategoriaMercado implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaMercado categoriaMercado = (CategoriaMercado) o;

		Listcell lc = new Listcell(categoriaMercado.getOrigem()==null?"-":categoriaMercado.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(categoriaMercado.getDestino()==null?"-":categoriaMercado.getDestino().getDescparada());
		lc.setParent(lstm);

		lstm.setAttribute("data", categoriaMercado);
	}
}
