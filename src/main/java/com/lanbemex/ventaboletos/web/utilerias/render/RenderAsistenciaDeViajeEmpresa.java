/*
 * Renders a company's travel-assistance fare as a two-cell row, company name then fare, and stores
 * the entity as "data". A missing company or fare fails when dereferenced.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAsistenciaDeViajeEmpresa implements ListitemRenderer {
	
	public void render(Listitem lstm, Object o) throws Exception {
		AsistenciaDeViajeEmpresa entity = (AsistenciaDeViajeEmpresa) o;
		Listcell lc = new Listcell(entity.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(entity.getTarifa().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", entity);
	}
	
}
