/*
 * Fills one list row of a convenio's granting bodies with the body's description; a null item
 * yields a row with no cells and no data attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ConvenioOrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one row with the granting body name of a ConvenioOrgaoConcedente, stored under "data".
 */
public class RenderConvenioOrgaoConcedente implements ListitemRenderer {

	public void render(Listitem lstm, Object selectedObject) throws Exception {
		Listcell lc = new Listcell();
		if (selectedObject != null) {
			ConvenioOrgaoConcedente convenioOrgaoConcedente = (ConvenioOrgaoConcedente) selectedObject;
			// When the link has no granting body, the cell shows an empty string so the column
			// still lines up.
			lc = new Listcell(convenioOrgaoConcedente.getOrgaoConcedente() != null ? convenioOrgaoConcedente.getOrgaoConcedente().getDescOrgao() : "");
			lc.setParent(lstm);
			lstm.setAttribute("data", convenioOrgaoConcedente);
		}
	}

}
