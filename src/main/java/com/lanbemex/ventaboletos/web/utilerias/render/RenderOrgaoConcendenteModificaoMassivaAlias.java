/*
 * Renders a two-cell row for a granting body, id then description, and attaches the entity to the
 * row under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoConcendenteModificaoMassivaAlias implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		OrgaoConcedente orgao = (OrgaoConcedente) o;
		
		// The id is converted with toString, so it must be set.
		Listcell lc = new Listcell(orgao.getOrgaoConcedenteId().toString());
		lc.setParent(lstm);

		lc = new Listcell(orgao.getDescOrgao());
		lc.setParent(lstm);
		
		// Lets the selected Listitem hand back its entity.
		lstm.setAttribute("data", orgao);

	}

}
