/*
 * Renders an active EstacionRioCard as two cells, company name and operator, and sets the entity
 * as the item's value.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EstacionRioCard;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class EstacionRioCardRender implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		EstacionRioCard rc = (EstacionRioCard) o;

		// An inactive station returns before any cell or value is set, so its item stays empty.
		if (!rc.getActivo())
			return;

		Listcell lc = new Listcell(rc.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		lc = new Listcell(rc.getOperadora().toString());
		lc.setParent(lstm);
		
		lstm.setValue(rc);

	}

}
