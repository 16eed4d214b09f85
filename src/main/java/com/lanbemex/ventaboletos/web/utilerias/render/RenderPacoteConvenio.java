/*
 * Renders an agreement package row with its id and name, and attaches the entity under the key
 * data for retrieval from the selected item.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PacoteConvenio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPacoteConvenio implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception
	{
		PacoteConvenio pacoteConvenio = (PacoteConvenio)o;
		
		// The id is converted with toString, so it must be set.
		Listcell lc = new Listcell(pacoteConvenio.getPacoteconvenioId().toString());
		lc.setParent(lstm);

		lc = new Listcell(pacoteConvenio.getNomconvenio());
		lc.setParent(lstm);
		
		// Lets the selected item hand back its package.
		lstm.setAttribute("data", pacoteConvenio);
	}
}
