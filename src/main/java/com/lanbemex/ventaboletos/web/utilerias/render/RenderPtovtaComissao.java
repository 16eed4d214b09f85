/*
 * Renders a commission entry as a single cell holding its company name and keeps the entity on the
 * item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaComissao;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPtovtaComissao  implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		PtovtaComissao ptovtaComissao = (PtovtaComissao)o;
		
		// getEmpresaId returns a company object here, not an id, and it must be non-null.
		Listcell lc = new Listcell(ptovtaComissao.getEmpresaId().getNombempresa());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", ptovtaComissao);

	}

}
