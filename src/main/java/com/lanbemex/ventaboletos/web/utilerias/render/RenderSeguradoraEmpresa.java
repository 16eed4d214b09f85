/*
 * Renders a SeguradoraEmpresa as a two-cell listbox row, company name and then series, and stores
 * the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSeguradoraEmpresa implements ListitemRenderer {
	
	public RenderSeguradoraEmpresa() {
		
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		SeguradoraEmpresa segEmp = (SeguradoraEmpresa) o;
		// getEmpresa is dereferenced without a check, so every entity needs a company.
		Listcell lc = new Listcell(segEmp.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(segEmp.getSerie());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", segEmp);
	}
	
}
