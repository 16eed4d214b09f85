/*
 * Renders a company as a two-cell row, its id then its name, and keeps the company on the item
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEmpresaModificacionMassivaTarifa implements
		ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Empresa empresa = (Empresa) o;

		// The id is dereferenced without a check, so every company rendered here must have one.
		Listcell lc = new Listcell(empresa.getEmpresaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(empresa.getNombempresa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", empresa);

	}

}
