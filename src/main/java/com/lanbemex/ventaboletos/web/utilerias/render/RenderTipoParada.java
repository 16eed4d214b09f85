/*
 * Shows a stop type as a two-cell row of its id and description, and stores the object on the row
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoParada;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoParada implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoParada tipoParada = (TipoParada)o;
		
		Listcell lc = new Listcell(tipoParada.getTipoparadaId().toString() );
		lc.setParent(lstm);
		
		lc = new Listcell(tipoParada.getDesctipo() );
		lc.setParent(lstm);
				
		lstm.setAttribute("data", tipoParada);
	}

}
