/*
 * Renders an Escola as three cells, id, name and city name, and stores it under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Escola;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEscola implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Escola escola = (Escola) o;
		
		Listcell lc = new Listcell();
		// The id is converted with toString without a check, so it must be set.
		lc = new Listcell(escola.getEscolaId().toString());
		lc.setParent(lstm);
		lc = new Listcell(escola.getNombescola());
		lc.setParent(lstm);
		// A school with no city gets an empty city cell, so the column count stays at three.
		if(escola.getCiudad()!= null) {
			lc = new Listcell(escola.getCiudad().getNombciudad());
		}else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		lstm.setAttribute("data", escola);
	}

}
