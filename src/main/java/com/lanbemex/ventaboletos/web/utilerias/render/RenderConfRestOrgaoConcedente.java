/*
 * Shows a ConfRestricaoOrgaoConcedente as its id and the description of its granting body. Either
 * cell shows " - " when its value is null, and the entity is kept on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoOrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfRestOrgaoConcedente implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ConfRestricaoOrgaoConcedente confOrgao = (ConfRestricaoOrgaoConcedente) o;

		Listcell lc = new Listcell(confOrgao.getConfRestOrgaoConcedenteId() == null ? " - " : confOrgao.getConfRestOrgaoConcedenteId().toString());
		lc.setParent(lstm);

		lc = new Listcell(confOrgao.getOrgaoConcedente() == null ? " - " : confOrgao.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);

		lc.setParent(lstm);
		lstm.setAttribute("data", confOrgao);
	}

}
