/*
 * Renders an Empresa as a two-column row of id and name, storing it under "data" on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioGenericoEmpresasSel implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Empresa empresa = (Empresa) o;
		// A null element leaves the row with no cells and no data attribute.
		if (empresa == null) {
			return;
		}

		Listcell lc = new Listcell(empresa.getEmpresaId().toString());
		lc.setParent(lstm);

		lc = new Listcell(empresa.getNombempresa());
		lc.setParent(lstm);

		lstm.setAttribute("data", empresa);
	}

}
