/*
 * Shows a service class as a two-cell row of its id and description, and stores the object on the
 * row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTipoClasse implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ClaseServicio tipoClasse = (ClaseServicio)o;
		
		Listcell lc = new Listcell(tipoClasse.getClaseservicioId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tipoClasse.getDescclase());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", tipoClasse);
	}

}
