/*
 * Renders a link between a point of sale and a company as three cells (link id, company name and
 * point-of-sale name) and stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtovtaEmpresa implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaEmpresa p = (PtovtaEmpresa)o;
		
		// The id must be non-null. The company and the point of sale may be null, and then their
		// cells are empty.
		Listcell lc = new Listcell(p.getPtovtaempresaId().toString());
		lc.setParent(lstm);

		lc = new Listcell((p.getEmpresa() == null)?"":p.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell((p.getPuntoVenta() == null)?"":p.getPuntoVenta().getNombpuntoventa());
		lc.setParent(lstm);
		
		//Adiciona em um atributo donde est√° sendo guardado toda la info.
		lstm.setAttribute("data", p);
		
	}

}
