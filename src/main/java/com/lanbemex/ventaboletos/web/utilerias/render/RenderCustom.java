/*
 * Renders one custom setting as a four-cell row of id, system name, key and value, keeping the
 * setting under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.enums.SistemaEnum;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCustom implements ListitemRenderer {

	public RenderCustom() {
		super();
	}
	
	public void render(Listitem lstm, Object data) throws Exception {
		Custom custom = (Custom)data;
		
		Listcell lc = new Listcell(custom.getCustomId().toString());
		lc.setParent(lstm);
		
		// The stored system value is resolved through SistemaEnum.getSistema, and the result's
		// toString becomes the cell text.
		lc = new Listcell(SistemaEnum.getSistema(custom.getSistema()).toString());
		lc.setParent(lstm);
		
		lc = new Listcell(custom.getChave());
		lc.setParent(lstm);
		
		lc = new Listcell(custom.getValor());
		lc.setParent(lstm);

		lstm.setAttribute("data", custom);
	}
}
