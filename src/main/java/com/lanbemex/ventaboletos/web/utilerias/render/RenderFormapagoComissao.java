/*
 * Renders a commission payment-form value object as a description cell and an amount cell, and
 * keeps the object under the row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.comissao.FormapagoVO;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderFormapagoComissao implements ListitemRenderer {
	
	public void render(Listitem lstm, Object o) throws Exception {
		final FormapagoVO formapago = (FormapagoVO)o;
		Listcell lc = null;

		lc = new Listcell(formapago.getDescpago());
		lc.setParent(lstm);
		// The amount arrives already formatted from the value object, so no number formatting
		// happens here.
		lc = new Listcell(formapago.getImporteFormatado());
		lc.setParent(lstm);
		lstm.setAttribute("data", formapago);
	}
}
