/*
 * Renders a company link of an extra event type as a one-cell row with the company name, and
 * stores the link object on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtraEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoEventoExtraEmpresa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		TipoEventoExtraEmpresa tipo  = (TipoEventoExtraEmpresa)o;
		
		Listcell lc = new Listcell(tipo.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tipo);
	}
}
