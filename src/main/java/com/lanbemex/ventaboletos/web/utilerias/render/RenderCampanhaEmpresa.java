/*
 * Renders the company of a campaign-agreement link as a single cell, which is empty when no
 * company is set.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioCampanhaEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCampanhaEmpresa implements ListitemRenderer {

	public void render(Listitem lstm, Object selectedObject) throws Exception {
        Listcell lc = new Listcell();
		
		// A null row object leaves the item with no cells and no "data" attribute.
		if(selectedObject != null){
			ConvenioCampanhaEmpresa convenioCampanhaEmpresa = (ConvenioCampanhaEmpresa) selectedObject;
	        
			lc =  new Listcell(convenioCampanhaEmpresa.getEmpresa() != null ? convenioCampanhaEmpresa.getEmpresa().getNombempresa() : "");
	        lc.setParent(lstm);

	        lstm.setAttribute("data", convenioCampanhaEmpresa);
	    }
    }
}
