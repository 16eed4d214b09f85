/*
 * Supplies a ListitemRenderer whose render method adds nothing to the item it receives.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDescripcionViajes implements ListitemRenderer {

	public RenderDescripcionViajes() {
		super();
	}

	public void render(Listitem lstm, Object o) throws Exception {
		
	}

}
