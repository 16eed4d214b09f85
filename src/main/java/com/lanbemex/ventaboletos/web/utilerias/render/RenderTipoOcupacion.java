/*
 * Shows an occupation type as a three-cell row: id, description and key code. The object is stored
 * on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoOcupacion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoOcupacion implements ListitemRenderer {
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoOcupacion tipoOcupacion = (TipoOcupacion)o;
		
		Listcell lc = new Listcell(tipoOcupacion.getTipoocupacionId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoOcupacion.getDesctipo());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoOcupacion.getCvetipoocupacion());
		lc.setParent(lstm);
			
		lstm.setAttribute("data", tipoOcupacion);
	}

}
