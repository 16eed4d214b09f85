/*
 * Renders a Pais as two cells, its id and its name, and keeps the entity under the item's "data"
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Pais;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderPais implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Pais pais = (Pais) o;
		
		// The id must be non-null, or toString throws.
		Listcell lc = new Listcell(pais.getPaisId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(pais.getNombpais());
		lc.setParent(lstm);

		lstm.setAttribute("data", pais);
	}

}
