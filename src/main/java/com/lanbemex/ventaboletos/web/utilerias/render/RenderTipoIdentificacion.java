/*
 * Shows an identification type as a two-cell row of its id and description, and stores the object
 * on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoIdentificacion implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoIdentificacion tipoIdentificacion = (TipoIdentificacion)o;
		
		Listcell lc = new Listcell(tipoIdentificacion.getTipoIdentificacionId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoIdentificacion.getDesctipo());
		lc.setParent(lstm);		
		
		lstm.setAttribute("data", tipoIdentificacion);
	}
}
