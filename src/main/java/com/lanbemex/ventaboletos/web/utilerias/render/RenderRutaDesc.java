/*
 * Fills a two-column ZK list row from a Ruta: its description and its granting body, shown as
 * empty text when none is set.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRutaDesc implements ListitemRenderer {

	public void render(Listitem lstm, Object object) throws Exception {
		Ruta ruta = (Ruta) object;

		Listcell lc = new Listcell(ruta.getDescruta());
		lc.setParent(lstm);
		
		// A route without a granting body still gets its second cell, so the row keeps two
		// columns.
		if(ruta.getOrgaoConcedente() == null){
			lc = new Listcell("");	
		}else{
			lc = new Listcell(ruta.getOrgaoConcedente().getDescOrgao());
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", ruta);
	}
}
