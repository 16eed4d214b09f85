/*
 * Renders one agreement-company row in a ZK listbox as a single cell holding the company name, and
 * keeps the row object under the item attribute "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConvenioEmpresa implements ListitemRenderer {
	
	/**
	 * A null row object leaves the item with no cell and no "data" attribute. A non-null row must
	 * be a ConvenioEmpresa for the cast to succeed, and a missing company gives a blank cell.
	 */
	public void render( Listitem lstm , Object selectedObject ) throws Exception {
		Listcell lc = new Listcell();
		if(selectedObject != null){
			ConvenioEmpresa convenioEmpresa = (ConvenioEmpresa)selectedObject;
			lc = new Listcell(convenioEmpresa.getEmpresa() != null ? convenioEmpresa.getEmpresa().getNombempresa() : ""); lc.setParent(lstm);
			lstm.setAttribute("data", convenioEmpresa);
		}
	}
}
