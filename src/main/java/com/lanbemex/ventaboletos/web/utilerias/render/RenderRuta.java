/*
 * Fills one ZK list row from a Ruta with its number, prefix, description and granting body, and
 * stores the entity on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRuta implements ListitemRenderer{

	public void render(Listitem lstm, Object object) throws Exception {
		Ruta ruta = (Ruta)object;
		// A null route number becomes "" so the cell text is never null.
		String num = ruta.getNumRuta() == null ? "" : ruta.getNumRuta();
		Listcell lc = new Listcell(num);
						lc.setParent(lstm);
		lc = new Listcell(ruta.getPrefixo());
						lc.setParent(lstm);
		lc = new Listcell(ruta.getDescruta());
						lc.setParent(lstm);				
		// Unlike the number, the granting body has no null check here.
		lc = new Listcell(ruta.getOrgaoConcedente().getDescOrgao());
						lc.setParent(lstm);				

		
		lstm.setAttribute("data", ruta);
		
	}
}
