/*
 * Renders a city exchange-rate link as a one-cell row showing the city name, and stores the source
 * object on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoCambioCiudad implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		TipoCambioCiudad tcc = (TipoCambioCiudad)o;
		
		Listcell lc = new Listcell();		
		
		lc = new Listcell(tcc.getCiudad().getNombciudad());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tcc);
	}

}
