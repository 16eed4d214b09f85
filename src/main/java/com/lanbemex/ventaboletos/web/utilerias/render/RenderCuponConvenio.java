/*
 * Renders one agreement coupon range as a four-cell row of agreement type id and description,
 * first folio and last folio, keeping the coupon under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CuponConvenio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCuponConvenio implements ListitemRenderer {

	public RenderCuponConvenio() {
		super();
	}
	
	public void render(Listitem lstm, Object data) throws Exception {
		CuponConvenio cc = (CuponConvenio)data;
		
		// The agreement type and both folios are read without null checks, so each must be set.
		Listcell lc = new Listcell(cc.getTipoConvenio().getTipoConvenioID().toString());
		lc.setParent(lstm);		
		lc = new Listcell(cc.getTipoConvenio().getDescTipo());
		lc.setParent(lstm);
		lc = new Listcell(cc.getFolioInicio().toString());
		lc.setParent(lstm);		
		lc = new Listcell(cc.getFolioFinal().toString());
		lc.setParent(lstm);		
		lstm.setAttribute("data",cc);
	}	
}
