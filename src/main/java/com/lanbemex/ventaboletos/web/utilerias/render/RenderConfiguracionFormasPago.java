/*
 * Fills one row for each FormaPagoDet, writing its payment form description into both of its two
 * cells and storing the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FormaPagoDet;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * CLASSE PARA A RENDERIZAÇÃO DE FORMAS DE PAGAMENTO
 *
 */
public class RenderConfiguracionFormasPago  implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		FormaPagoDet formaPagoDet = (FormaPagoDet) o;
		Listcell lc = new Listcell(formaPagoDet.getFormaPago().getDescpago());
		lc.setParent(lstm);
		
		lc = new Listcell(formaPagoDet.getFormaPago().getDescpago());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", formaPagoDet);
	}
}
