/*
 * Shows a commission information type as a two-cell row of its id and description, and stores the
 * object on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoInformativoComissao implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoInformativoComissao tipoInformativo = (TipoInformativoComissao)o;
		
		Listcell lc = new Listcell(tipoInformativo.getTipoinformativoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoInformativo.getDesctipo());
		lc.setParent(lstm);
				
		lstm.setAttribute("data", tipoInformativo);
	}
}
