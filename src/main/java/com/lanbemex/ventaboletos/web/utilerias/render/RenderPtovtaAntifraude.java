/*
 * Renders an anti-fraud entry as two cells, company name and key, and stores the entity on the
 * item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtovtaAntifraude implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaAntifraude ptoVta = (PtovtaAntifraude)o;

		// A missing company shows " - ", unlike the empty cell used for a missing key.
		Listcell lc = new Listcell((ptoVta.getEmpresa() == null)? " - ":ptoVta.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// A null, empty or whitespace-only key becomes an empty cell.
		lc = new Listcell(StringUtils.isNotBlank(ptoVta.getChave())?ptoVta.getChave():"");
		lc.setParent(lstm);

		lstm.setAttribute("data", ptoVta);
	}

}
