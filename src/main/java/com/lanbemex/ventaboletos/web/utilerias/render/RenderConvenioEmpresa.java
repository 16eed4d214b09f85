/*
 * Fills a one-cell listbox row per ConvenioEmpresa with the company name. The cell is empty when
 * the company is null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenioEmpresa implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object selectedObject) throws Exception {
		
		Listcell lc = new Listcell();
		
		// A null row object leaves the Listitem with no cell and no data attribute.
		if(selectedObject != null){
			
			ConvenioEmpresa convenioEmpresa = (ConvenioEmpresa)selectedObject;
			
			
			lc = new Listcell(convenioEmpresa.getEmpresa() != null ? convenioEmpresa.getEmpresa().getNombempresa() : "");
			lc.setParent(lstm);
			
			lstm.setAttribute("data", convenioEmpresa);
		}
		
		
		
	}

}
