/*
 * Renders one contract group as a two-cell ZK list row (id, then name) and stores the group on the
 * row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GrupoContrato;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderGrupoContrato implements ListitemRenderer {

	public RenderGrupoContrato() {
	}

	public void render(Listitem lstm, Object o) throws Exception {
		GrupoContrato grupo = (GrupoContrato) o;

		// The id must not be null, since toString is called on it.
		Listcell lc = new Listcell(
				grupo.getGrupoContratoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(grupo.getNomeGrupoContrato());
		lc.setParent(lstm);

		lstm.setAttribute("data", grupo);
	}

}
