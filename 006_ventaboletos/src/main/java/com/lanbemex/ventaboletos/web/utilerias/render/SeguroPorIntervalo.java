/*
 * Renders an OrgaoConcedente as a two-cell row, id then description, and attaches the entity to
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class SeguroPorIntervalo implements ListitemRenderer{

	@Override
	public void render(Listitem listitem, Object data) throws Exception{
		
		OrgaoConcedente orgao = (OrgaoConcedente)data;
		Listcell lc;
		
		// An organ with no id yet shows "-" instead of failing on toString.
		lc = new Listcell(orgao.getOrgaoConcedenteId() == null ? "-" : orgao.getOrgaoConcedenteId().toString());
		lc.setParent(listitem);
		
		lc = new Listcell(orgao.getDescOrgao());
		lc.setParent(listitem);
		
		listitem.setAttribute("data", orgao);

	}
}
