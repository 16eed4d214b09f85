/*
 * Renders a ParadaEmpresa as two cells, the company name and the equivalence id, and stores the
 * entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ParadaEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "restriction", "serial" })
public class RenderParadaEmpresa implements ListitemRenderer {

	@Override
	public void render(Listitem item, Object obj) {
		ParadaEmpresa paradaEmpresa = (ParadaEmpresa) obj;
		Listcell lc = new Listcell(paradaEmpresa.getEmpresa().getNombempresa());
		lc.setParent(item);
		// A null equivalence id produces a cell built with a null label rather than the text
		// "null".
		lc = new Listcell(
				paradaEmpresa.getEquivalenciaId() != null ? String.valueOf(paradaEmpresa.getEquivalenciaId()) : null);
		lc.setParent(item);
		item.setAttribute("data", paradaEmpresa);
	}

}
