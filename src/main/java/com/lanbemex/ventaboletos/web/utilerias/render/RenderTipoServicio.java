/*
 * Shows a service type as a two-cell row of its id and description, and stores the object on the
 * row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoServicio implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoServicio tipoServicio = (TipoServicio)o;
		
		Listcell lc = new Listcell(tipoServicio.getTiposervicioId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoServicio.getDescservicio());
		lc.setParent(lstm);
				
		lstm.setAttribute("data", tipoServicio);
	}

}
