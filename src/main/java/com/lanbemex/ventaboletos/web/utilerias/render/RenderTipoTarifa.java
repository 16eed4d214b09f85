/*
 * Shows a package fare type as a two-cell row of its id and description, and stores the object on
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoTarifa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoTarifaPacote tarifa = (TipoTarifaPacote) o;

		Listcell lc = new Listcell(tarifa.getTipotarifapacoteId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tarifa.getDesctipotarifa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data",tarifa);
		
	}

}
