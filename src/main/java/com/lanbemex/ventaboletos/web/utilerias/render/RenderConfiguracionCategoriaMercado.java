package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CategoriaMercado;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Missing origin or destination shows "-" so the row still renders.
 */
public class RenderConfiguracionCategoriaMercado implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		CategoriaMercado reservacioMercado = (CategoriaMercado) o;

		Listcell lc = new Listcell(reservacioMercado.getOrigem()==null?"-":reservacioMercado.getOrigem().getDescparada());
		lc.setParent(lstm);

		lc = new Listcell(reservacioMercado.getDestino()==null?"-":reservacioMercado.getDestino().getDescparada());
		lc.setParent(lstm);

		lstm.setAttribute("data", reservacioMercado);
	}
}
