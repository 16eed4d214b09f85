/*
 * Renders a short row for a granting body, with its id and description. The entity is attached
 * under the key data so the selected item yields it back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoConcedenteModifMassPreco implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception
	{
		OrgaoConcedente orgaoConcedente = (OrgaoConcedente)o;
		
		// The id is converted with toString, so it must be set.
		Listcell lc = new Listcell(orgaoConcedente.getOrgaoConcedenteId().toString());
		lc.setParent(lstm);

		lc = new Listcell(orgaoConcedente.getDescOrgao());
		lc.setParent(lstm);
		
		lc.setParent(lstm);
		
		// Keeps the entity on the row for code that reads the selection.
		lstm.setAttribute("data", orgaoConcedente);
	}

}
