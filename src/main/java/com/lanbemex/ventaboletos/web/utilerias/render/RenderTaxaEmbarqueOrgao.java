/*
 * Renders an OrgaoConcedente as a two-cell row of id and getDescOrgao, showing "-" for a null id,
 * and stores it as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTaxaEmbarqueOrgao implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		OrgaoConcedente orgao = (OrgaoConcedente) o;

		Listcell lc = new Listcell(orgao.getOrgaoConcedenteId() == null ? "-" : orgao.getOrgaoConcedenteId().toString()); 
		lc.setParent(lstm);
		
		lc = new Listcell(orgao.getDescOrgao());
		lc.setParent(lstm);
		
		// The row's entity can be read back with getAttribute("data").
		lstm.setAttribute("data", orgao);
	}
}
