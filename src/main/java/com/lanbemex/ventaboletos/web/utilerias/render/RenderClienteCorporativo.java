/*
 * Renders one corporate client as a ZK list row with four cells in a fixed order (id, name,
 * identification, company name), then stores the client on the row under "data" so it can be read
 * back from the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteCorporativo implements ListitemRenderer {

	public RenderClienteCorporativo() {
	}

	public void render(Listitem lstm, Object o) throws Exception {
		ClienteCorporativo clienteCorporativo = (ClienteCorporativo) o;

		// The id and identification must not be null, since toString is called on them directly.
		Listcell lc = new Listcell(clienteCorporativo.getClienteCorporativoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(clienteCorporativo.getNomeClienteCorp());
		lc.setParent(lstm);

		lc = new Listcell(clienteCorporativo.getIdentificacao().toString());
		lc.setParent(lstm);

		lc = new Listcell(clienteCorporativo.getNombEmpresa());
		lc.setParent(lstm);

		lstm.setAttribute("data", clienteCorporativo);
	}

}
