/*
 * Shows a courtesy type as a three-cell row: id, description and the description of its group. The
 * object is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoCortesia implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoCortesia tipoCortesia = (TipoCortesia)o;
		
		Listcell lc = new Listcell( tipoCortesia.getTipocortesiaId().toString() );
		lc.setParent(lstm);
		
		lc = new Listcell( tipoCortesia.getDesctipo() );
		lc.setParent(lstm);
		
		// The group's description is read without a null check, so every courtesy type rendered
		// here needs a group.
		lc = new Listcell( tipoCortesia.getGrupoCortesia().getDescgrupo());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tipoCortesia);
	}

}
