/*
 * Renders a PrecioFixoPedagio as three cells: the OrgaoConcedente id, the class id and the fixed
 * value, with empty text for a missing id. A null row object produces no cells, but the row still
 * gets "data" set, to null.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPrecoFixoPedagio implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		PrecioFixoPedagio cp = (PrecioFixoPedagio)o;
		if (cp!=null){
			Listcell lc = new Listcell(cp.getOrgaoConcedenteId()==null ? "" : cp.getOrgaoConcedenteId().toString());
			lc.setParent(lstm);
			
			lc = new Listcell(cp.getClasseId()==null ? "" : cp.getClasseId().toString());
			lc.setParent(lstm);

			lc = new Listcell(cp.getValorFixo().toString());
			lc.setParent(lstm);
		}   
		lstm.setAttribute("data", cp);
	}
	
}
