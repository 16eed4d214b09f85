/*
 * Renders an OrgaoConcedente as a ZK list row with its id and description, and keeps the object on
 * the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class SeguroPorIntervalo implements ListitemRenderer {

	@Override
	public void render(final Listitem item, final Object data) throws Exception {

		OrgaoConcedente orgao = (OrgaoConcedente)data;

		// A null id is shown as "-" instead of failing on toString.
		Listcell lc = null;

		// .........:.ORGAOID....:.:
		lc = new Listcell(orgao.getOrgaoConcedenteId() == null ? "-" : orgao.getOrgaoConcedenteId().toString());
		lc.setParent(item);

		// .........:.ORGAO DESCRICAO....:.:
		lc = new Listcell(orgao.getDescOrgao());
		lc.setParent(item);

		item.setAttribute("data", data);

	}
}
