/*
 * Renders a RedondeoOrgaoConcedente as a single-cell row showing the description of its linked
 * OrgaoConcedente, and keeps the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.RedondeoOrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRedondeoOrgaoConcedente implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		RedondeoOrgaoConcedente redondeoOrgaoConcedente = (RedondeoOrgaoConcedente) o;

		Listcell lc = new Listcell();

		OrgaoConcedente orgao = redondeoOrgaoConcedente.getOrgaoConcedente();

		// A missing organ and a missing description both give an empty cell, so the row is still
		// one column wide.
		lc = new Listcell(orgao == null || orgao.getDescOrgao() == null ? "" : orgao.getDescOrgao());
		lc.setParent(lstm);

		lstm.setAttribute("data", redondeoOrgaoConcedente);

	}

}
