/*
 * Shows an agreement type as a two-cell row of its id and description, and stores the object on
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoConvenio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoConvenio implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoConvenio tc = (TipoConvenio)o;
		
		Listcell lc = new Listcell( tc.getTipoConvenioID().toString());
		lc.setParent(lstm);

		lc = new Listcell( tc.getDescTipo() );  

		lc.setParent(lstm);		
		
		lstm.setAttribute("data", tc);
	}
}
