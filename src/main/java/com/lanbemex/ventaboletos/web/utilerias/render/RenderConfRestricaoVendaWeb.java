/*
 * Shows a ConfRestricaoVendaWeb as company name and value. A restriction with no company shows an
 * empty name cell.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestricaoVendaWeb implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		ConfRestricaoVendaWeb cvw  = (ConfRestricaoVendaWeb)o;
		
		// A null item gets no cells, but its row still receives a null "data" attribute.
		if(cvw != null) {
		
			Listcell lc = new Listcell(cvw.getEmpresa()==null? "": cvw.getEmpresa().getNombempresa().toString());
			lc.setParent(lstm);
			
			lc = new Listcell(cvw.getValor().toString());
			lc.setParent(lstm);
		}
		
		lstm.setAttribute("data", cvw);
	}

}
