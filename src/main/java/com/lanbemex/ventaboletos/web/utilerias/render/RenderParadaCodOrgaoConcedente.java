/*
 * Renders a stop's granting-body code as two cells, the body's description and the code, and
 * stores the entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "restriction", "serial" })
public class RenderParadaCodOrgaoConcedente implements ListitemRenderer {

	public RenderParadaCodOrgaoConcedente() {
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		ParadaCodOrgaoConcedente codigo = (ParadaCodOrgaoConcedente) o;

		// getOrgaoConcedente must be non-null, or this throws before any cell is added.
		Listcell lc = new Listcell(codigo.getOrgaoConcedente().getDescOrgao());
		lc.setParent(lstm);
		lc = new Listcell(codigo.getCodigo());
		lc.setParent(lstm);
		lstm.setAttribute("data", codigo);
	}

}
